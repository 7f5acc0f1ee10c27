/*
 * Builds a fixed chip for one tag: init inflates an image-and-text layout attached to this frame,
 * loads the tag's icon only when one is given, and puts the tag name in the text.
 */
package com.vellavo.sx.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ItemImageTextBinding
import app.util.loadImage
import app.util.setHidden as setGone
import app.util.setVisible
import com.vellavo.chat.entity.Tag

@SuppressLint("ViewConstructor")
class ProfileInterestView(context: Context, tag: Tag) : FrameLayout(context) {
    private var mBinding: ItemImageTextBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = ItemImageTextBinding.inflate(inflater, this, true)
        val icon = tag.icon
        // A null, empty or whitespace-only icon hides the image instead of loading it.
        if (icon == null || icon.isBlank()) {
            mBinding?.iconImage?.setGone()
        } else {
            mBinding?.iconImage?.setVisible()
            mBinding?.apply {
                iconImage.loadImage(icon)
            }
        }

        mBinding?.apply {
            textView.text = tag.name ?: ""
        }
    }
}
