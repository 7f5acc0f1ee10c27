/*
 * Shows a badge whose icon is picked from a numeric type and whose label is the given text, both
 * set once in init after inflating and attaching the badge layout.
 */
package com.vellavo.sx.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vellavo.sx.R
import app.binding.BadgeBinding

@SuppressLint("ViewConstructor")
class ProfileViewUserCenterTag(context: Context, type: Int, label: String?) : FrameLayout(context) {
    private var mBinding: BadgeBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = BadgeBinding.inflate(inflater, this, true)
        mBinding?.apply {
            // Types 1, 2 and 3 get their own drawables; any other value, such as 0 or 7, falls
            // back to the api icon.
            iconImage.setImageResource(when(type) {
                1 -> R.drawable.ic_account_user_info_tag_expert
                2 -> R.drawable.ic_account_user_info_tag_ai
                3 -> R.drawable.ic_account_user_info_tag_eliteflower
                else -> R.drawable.ic_account_user_info_tag_api
            })
            labelText.text = label
        }
    }
}
