/*
 * A removable interest tag row that shows the tag's name and, when present, its icon; the owner
 * sets deleteAction to react to a tap on the first image.
 */
package com.vellavo.sx.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ItemDualImageBinding
import com.vellavo.chat.entity.Tag
import app.util.loadImageUrl as loadTagImage
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible

class ProfileInterestEditView(context: Context, tag: Tag) : FrameLayout(context) {

    private var mBinding: ItemDualImageBinding? = null

    var deleteAction: (() -> Unit)? = null

    init {
        mBinding = ItemDualImageBinding.inflate(LayoutInflater.from(context), this, true)
        // A null or blank icon hides the second image instead of trying to load it.
        if (tag.icon.isNullOrBlank()) {
            mBinding?.imageTwo?.setHidden()
        } else {
            mBinding?.imageTwo?.setVisible()
            mBinding?.imageTwo?.loadTagImage(tag.icon)
        }
        mBinding?.textView?.text = tag.name ?: ""
        // deleteAction is read at click time, so it can be assigned after construction; while it
        // is null the tap does nothing.
        mBinding?.imageOne?.setNotFastClickListener {
            deleteAction?.invoke()
        }
    }

}
