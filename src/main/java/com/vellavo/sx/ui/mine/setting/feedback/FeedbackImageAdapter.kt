/*
 * Shows the feedback form's chosen images. It also shows one trailing placeholder entry, and
 * tapping it asks the listener to add images. setImages and removeImageAt edit the adapter data
 * and keep one rule: the placeholder is appended only while there are fewer than three entries,
 * and never twice. convert wires each cell's clicks either to the listener or to removeImageAt.
 * getImageCount counts real images only.
 */
package com.vellavo.sx.ui.mine.setting.feedback

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.util.setImageRes
import app.util.loadUriImage
import app.util.postToMain as postSafely
import app.util.setNotFastClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.sx.view.SquareImageView

/**
 * 图片列表适配器
 */
class FeedbackImageAdapter(layoutResId: Int) :
    BaseQuickAdapter<FeedbackImageAdapter.Image, BaseViewHolder>(layoutResId) {

    /**
     * 新增 / 删除点击监听
     */
    interface OnImageActionListener {
        fun onAddClick()
        fun onRemoveClick(position: Int)
    }

    private var listener: OnImageActionListener? = null

    fun setListener(listener: OnImageActionListener) {
        this.listener = listener
    }

    /**
     * Placeholder cells show the fixed new-image icon and hide the remove button, while real cells
     * load their uri and show the button. The click lambdas read absoluteAdapterPosition when
     * clicked, not when bound, so they follow rows that removals have shifted.
     */
    override fun convert(holder: BaseViewHolder, item: Image) {
        val imageView = holder.getView<SquareImageView>(R.id.feedback_image_view)
        if (item.isAdd) {
            imageView.setImageRes(R.mipmap.feedback_new_image)
        } else {
            loadUriImage(imageView, item.uri)
        }

        val removeButton = holder.getView<ImageView>(R.id.feedback_camera_button)
        removeButton.visibility = if (item.isAdd) View.GONE else View.VISIBLE

        if (item.isAdd) {
            imageView.setNotFastClickListener { listener?.onAddClick() }
        } else {
            imageView.setNotFastClickListener {
                listener?.onRemoveClick(holder.absoluteAdapterPosition)
            }
        }

        removeButton.setNotFastClickListener {
            removeImageAt(holder.absoluteAdapterPosition)
        }
    }

    fun setImages(list: List<Uri>) {
        postSafely {
            // The old placeholder is dropped first so new images land before it. For example, two
            // images plus the placeholder, given one new uri, become three images and no
            // placeholder.
            val addIndex = data.indexOfFirst { it.isAdd }
            if (addIndex in data.indices) removeAt(addIndex)

            addData(list.map { Image(it, false) })

            if (data.size < 3) {
                addData(Image(null, true))
            }
        }
    }

    private fun removeImageAt(index: Int) {
        postSafely {
            if (index in data.indices) removeAt(index)
            // The placeholder is re-added only when the list has fallen under three entries and
            // has none. Removing one image from three images therefore brings the placeholder
            // back.
            if (data.size < 3 && data.none { it.isAdd }) {
                addData(Image(null, true))
            }
        }
    }

    fun getImageCount(): Int = data.count { !it.isAdd }

    data class Image(val uri: Uri?, val isAdd: Boolean)

}
