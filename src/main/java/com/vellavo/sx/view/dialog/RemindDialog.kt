/*
 * Fills a FrameLayout from a RemindItem, choosing which text goes in the title and content views
 * and whether the no button shows. The constructor inflates the binding and stores the item before
 * showView reads both.
 */
package com.vellavo.sx.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RemindDialogBinding
import app.util.setHidden as hide
import app.util.setVisible
import com.vellavo.chat.entity.RemindItem

@SuppressLint("ViewConstructor")
class RemindDialog : FrameLayout {

    private var mBinding: RemindDialogBinding? = null

    val item: RemindItem

    constructor(context: Context, item: RemindItem) : super(context) {
        mBinding = RemindDialogBinding.inflate(LayoutInflater.from(context), this, true)
        this.item = item
        showView()
    }

    private fun showView() {

        // Content alone is moved up into the title view; otherwise the title is shown, even if
        // empty, and content gets its own view.
        if (item.title.isNullOrBlank() && !item.content.isNullOrBlank()) {
            mBinding?.titleText?.text = item.content
        } else {
            mBinding?.titleText?.text = item.title

            if (!item.content.isNullOrBlank()) {
                mBinding?.contentText?.text = item.content
                mBinding?.contentText?.setVisible()
            }
        }

        // A null isCancel keeps the no button; only an exact false hides it.
        if (item.noText == null && item.isCancel == false) {
            mBinding?.noButton?.hide()
        }
        item.yesText?.let {
            mBinding?.yesButton?.text = it
        }

        item.noText?.let {
            mBinding?.noButton?.text = it
        }

    }
}
