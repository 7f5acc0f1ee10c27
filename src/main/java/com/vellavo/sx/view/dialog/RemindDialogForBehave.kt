/*
 * Fills an icon-and-text row from a RemindItem, putting its text into firstText and its yes and no
 * labels into thirdText and secondText. The constructor inflates the binding and stores the item
 * before showView reads them.
 */
package com.vellavo.sx.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.IconTextRowBinding
import app.util.setVisible
import com.vellavo.chat.entity.RemindItem

@SuppressLint("ViewConstructor")
class RemindDialogForBehave : FrameLayout {

    val item: RemindItem
    private var mBinding: IconTextRowBinding? = null

    constructor(context: Context, item: RemindItem) : super(context) {
        mBinding = IconTextRowBinding.inflate(LayoutInflater.from(context), this, true)
        this.item = item
        showView()
    }

    private fun showView() {

        if (item.title.isNullOrBlank() && !item.content.isNullOrBlank()) {
            mBinding?.firstText?.text = item.content
        } else {
            mBinding?.firstText?.text = item.title

            if (!item.content.isNullOrBlank()) {
                mBinding?.firstText?.text = item.content
                mBinding?.firstText?.setVisible()
            }
        }

        // Labels are replaced only when non-null, so a missing yesText or noText keeps the
        // layout's own text.
        item.yesText?.let {
            mBinding?.thirdText?.text = it
        }

        item.noText?.let {
            mBinding?.secondText?.text = it
        }
    }
}
