/*
 * Keeps the grid of media picked for a new post, plus an optional trailing "add" tile that is
 * itself a list item marked isAdd. addMedia checks the picker result against the current list and
 * drops the add tile. It then appends the new media and puts the add tile back only while there is
 * no video and fewer than nine entries. convert turns taps into PublishListener calls carrying the
 * holder's current position. getSelectedMedia hands back the real media and rejects a mix of
 * images and videos. Until setListener is called, clicks go nowhere.
 */
package com.vellavo.sx.ui.feed.publish

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.util.loadUriImage
import app.util.postToMain as postAction
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.PublishFeedImage

class PublishMediaAdapter(layoutResId: Int) : BaseQuickAdapter<PublishFeedImage, BaseViewHolder>(layoutResId) {

    private var listener: PublishListener? = null

    fun setListener(listener: PublishListener) {
        this.listener = listener
    }


    private fun isVideoNotAdd(item: PublishFeedImage): Boolean {
        return item.isVideo && !item.isAdd
    }

    private fun isAddItem(item: PublishFeedImage): Boolean {
        return item.isAdd
    }

    private fun notifyAddClick() {
        listener?.onAddClick()
    }


    private fun notifyRemoveClick(holder: BaseViewHolder) {
        listener?.onRemoveClick(holder.absoluteAdapterPosition)
    }

    private fun notifyPreviewClick(holder: BaseViewHolder) {
        listener?.onPreviewClick(holder.absoluteAdapterPosition)
    }

    private fun removeMatchingItems(predicate: (PublishFeedImage) -> Boolean) {
        var index = 0
        // Loops over a snapshot, because remove() changes data during the loop.
        for (item in data.toList()) {
            if (predicate(item)) {
                remove(item)
            }
            index++
        }
    }

    fun removeWhere(predicate: (PublishFeedImage) -> Boolean) {
        removeMatchingItems(predicate)
    }

    private fun findFirstMatching(predicate: (PublishFeedImage) -> Boolean): PublishFeedImage? {
        return data.firstOrNull(predicate)
    }

    fun addMedia(images: List<Uri>, videos: List<Uri>) {
        // 判断是否已有视频
        val hasVideo = findItem { isVideoNotAdd(it) } != null
        // Any real video already in the list blocks every further addition, images included.
        if (hasVideo) {
            showToastMessage(this, "视频最多选择一个，选了视频就不能再添加其他视频或图片了")
            return
        }

        // 图片 + 视频同时选择 → 报错
        if (images.isNotEmpty() && videos.isNotEmpty()) {
            showToastMessage(this, "视频和图片不能同时选择")
            return
        }

        // 视频超过1个 → 报错
        if (videos.size > 1) {
            showToastMessage(this, "视频最多只能选择一个")
            return
        }

        // 移除原本的“添加按钮”
        removeWhere { isAddItem(it) }

        // 添加图片
        if (images.isNotEmpty()) {
            addData(images.map { PublishFeedImage(it) })
        }

        // 添加视频（最多1个）
        if (videos.isNotEmpty()) {
            // At most one video gets here, because larger lists were rejected above.
            addData(videos.map { PublishFeedImage(it, isVideo = true) })
        }
        // 如果既不是视频，当前数据少于9个，则添加一个添加按钮
        val hasVideoNow = data.any { it.isVideo }
        // Counted after the old add tile was removed, so only media count. For example, 3 existing
        // images plus 5 new ones give 8 and the tile is appended; 9 leaves no tile.
        if (!hasVideoNow && itemCount < 9) {
            addData(PublishFeedImage(Uri.EMPTY, isAdd = true))
        }

    }

    /**
     * Cells are recycled, so both the click target and the corner view are rebound on every call.
     */
    override fun convert(helper: BaseViewHolder, item: PublishFeedImage) {
        val imageView = helper.getViewOrNull<ImageView>(R.id.image_view)

        if (item.isAdd) {
            imageView?.setImageResource(R.drawable.ic_publish_add)
            setNotFastClickListener(imageView) {
                notifyAddClick()
            }
        } else {
            loadUriImage(imageView, item.uri)
            // Tapping a media thumbnail previews it; removal has its own corner icon.
            setNotFastClickListener(imageView) {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after earlier items are removed.
                notifyPreviewClick(helper)
            }
        }

        val previewView = helper.getViewOrNull<ImageView>(R.id.preview_view)
        // The listener below is still attached on add tiles, but a GONE view receives no taps.
        previewView?.visibility = if (item.isAdd) View.GONE else View.VISIBLE

        setNotFastClickListener(previewView) {
            notifyRemoveClick(helper)
        }
    }

    /**
     * Returns null when nothing matches or the list is empty.
     */
    fun findItem(filter: (PublishFeedImage) -> Boolean): PublishFeedImage? {
        var result: PublishFeedImage? = null
        result = findFirstMatching(filter)
        return result
    }

    fun getSelectedMedia(): List<PublishFeedImage> {

        // 过滤出非“添加按钮”的数据
        val filter = data.filter { !it.isAdd }

        // 判断图片和视频是否混选
        val hasImage = filter.any { !it.isVideo }
        val hasVideo = filter.any { it.isVideo }

        // A mixed list returns nothing at all rather than a partial selection.
        if (hasImage && hasVideo) {
            showToastMessage(this, "图片和视频不能同时选择")
            return emptyList()
        }

        return filter
    }

    interface PublishListener {
        fun onAddClick()
        fun onRemoveClick(position: Int)
        fun onPreviewClick(position: Int)
    }

}
