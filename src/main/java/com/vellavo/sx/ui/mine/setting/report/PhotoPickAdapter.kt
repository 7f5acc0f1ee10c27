/*
 * Backs a small photo-picking grid in which picked photos come first and one trailing add tile is
 * kept only while the list holds fewer than three entries. updateImages rebuilds the list's tail,
 * and convert binds each tile. Each click is forwarded through the companion dispatchers to the
 * single listener given to setListener, so clicks do nothing until a listener is set.
 */
package com.vellavo.sx.ui.mine.setting.report

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.util.loadUriImage
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.sx.view.SquareImageView

class PhotoPickAdapter : BaseQuickAdapter<PhotoPickAdapter.ImageItem, BaseViewHolder>(R.layout.item_report_photo) {

    interface PhotoActionListener {
        fun onAddClick()
        fun onPreview(position: Int)
        fun onDelete(position: Int)
    }

    private var listener: PhotoActionListener? = null

    /**
     * isAdd marks the add tile, which is built with a null uri; photo items are built from the
     * picked Uri values.
     */
    data class ImageItem(val uri: Uri?, val isAdd: Boolean) {
        override fun toString(): String = "Image(uri=$uri, isAdd=$isAdd)"
    }

    fun updateImages(list: List<Uri>) {
        runSafely {
            replaceImages(this, list)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ImageItem) {

        val imageView = helper.getView<SquareImageView>(R.id.image_picture)

        if (item.isAdd) {
            imageView.setImageResource(R.drawable.ic_add_pic)
            imageView.setNotFastClickListener {
                dispatchAddClick(this)
            }
        } else {
            loadUriImage(imageView, item.uri)

            imageView.setNotFastClickListener {
                dispatchPreview(this, helper)
            }
        }

        val deleteView = helper.getView<ImageView>(R.id.image_report_delete)
        // The delete button is GONE on the add tile, so its click listener can only fire on photo
        // tiles.
        deleteView.visibility = if (!item.isAdd) View.VISIBLE else View.GONE
        deleteView.setNotFastClickListener {
            dispatchDelete(this, helper)
        }
    }

    companion object {

        /**
         * The first add tile is removed, the new photos are appended after the existing ones, and
         * one add tile is re-added if fewer than three entries remain. For example, [p1, add]
         * updated with [p2] becomes [p1, p2, add], while [p1, add] updated with [p2, p3] ends as
         * [p1, p2, p3] with no add tile.
         */
        @JvmStatic
        private fun replaceImages(adapter: PhotoPickAdapter, list: List<Uri>) {

            val index = adapter.data.indexOfFirst { it.isAdd }

            if (index in adapter.data.indices) {
                adapter.removeAt(index)
            }

            // 再插入
            val list2 = list.map { ImageItem(it, false) }
            adapter.addData(list2)

            if (adapter.data.size < 3) {
                adapter.addData(ImageItem(null, true))
            }
        }

        @JvmStatic
        private fun dispatchAddClick(adapter: PhotoPickAdapter) {
            adapter.listener?.onAddClick()
        }

        @JvmStatic
        private fun dispatchPreview(adapter: PhotoPickAdapter, helper: BaseViewHolder) {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after earlier items have been removed.
            adapter.listener?.onPreview(helper.absoluteAdapterPosition)
        }

        @JvmStatic
        private fun dispatchDelete(adapter: PhotoPickAdapter, helper: BaseViewHolder) {
            adapter.listener?.onDelete(helper.absoluteAdapterPosition)
        }
    }

    fun setListener(listener: PhotoActionListener) {
        this@PhotoPickAdapter.listener = listener
    }
}
