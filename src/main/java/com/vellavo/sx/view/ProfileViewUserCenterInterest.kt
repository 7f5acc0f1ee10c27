/*
 * Fills an icon-and-title layout once from a tag in init, showing and loading the icon only when
 * it is non-blank and falling back to an empty title for a null name.
 */
package com.vellavo.sx.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.IconTextBinding
import app.util.loadImage
import app.util.setHidden as setGone
import app.util.setVisible
import com.vellavo.chat.entity.Tag

class ProfileViewUserCenterInterest(context: Context, tag: Tag) : FrameLayout(context) {
    private var mBinding: IconTextBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = IconTextBinding.inflate(inflater, this, true)
        val icon = tag.icon
        // Whitespace-only icons count as missing, so the image goes through setGone.
        if (icon == null || icon.isBlank()) {
            mBinding?.iconImage?.setGone()
        } else {
            mBinding?.iconImage?.setVisible()
            mBinding?.apply {
                iconImage.loadImage(icon)
            }
        }

        mBinding?.apply {
            titleText.text = tag.name ?: ""
        }
    }
}
