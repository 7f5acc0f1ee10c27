/*
 * Binds each TeenModeFeed to an item_feed cell showing its title and its first photo as the cover,
 * and opens the detail screen for that feed when the cell is clicked; LoadMoreModule lets the
 * hosting list attach paging.
 */
package com.vellavo.sx.ui.teenmode

import android.widget.ImageView
import app.util.loadCoverImage
import app.util.setNotFastClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.TeenModeFeed

/**
 * 青少年模式 Feed 列表适配器
 *
 * 中文说明：
 * - 每个 Feed 显示封面图和标题
 */
class FeedAdapter : BaseQuickAdapter<TeenModeFeed, BaseViewHolder>(R.layout.item_feed), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TeenModeFeed) {
        holder.itemView.setNotFastClickListener {
            openFeed(item)
        }
        holder.setText(R.id.title_text, item.title ?: "")

        val coverImg = holder.getView<ImageView>(R.id.preview_img)
        // A null or empty photo list gives an empty path to the cover loader.
        val coverPath = item.photos?.firstOrNull() ?: ""
        coverImg.loadCoverImage(coverPath)
    }

    private fun openFeed(item: TeenModeFeed) {
        TeenModeFeedDetailActivity.start(context, item)
    }
}
