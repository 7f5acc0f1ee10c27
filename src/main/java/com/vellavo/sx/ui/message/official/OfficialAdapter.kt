/*
 * Binds each OfficialMessage to a list row showing its cover image, its title prefixed with "# ",
 * its content and its formatted creation time. Row taps are forwarded to the listener.
 * Implementing LoadMoreModule gives the owning activity the loadMoreModule it uses for paging.
 */
package com.vellavo.sx.ui.message.official

import android.widget.ImageView
import app.util.setClickAction as click
import app.util.formatChatTime
import app.util.loadImageUrl as loadUrlImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.OfficialMessage

class OfficialAdapter :
    BaseQuickAdapter<OfficialMessage, BaseViewHolder>(R.layout.list_official_item), LoadMoreModule {

    /**
     * Assigned by the owning activity; while it is null, taps are ignored.
     */
    var listener: ItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: OfficialMessage) {
        helper.getView<ImageView>(R.id.cover_image).loadUrlImage(item.cover)
        helper.setText(R.id.title, "# "+item.title)
        helper.setText(R.id.content, item.content)
        helper.setText(R.id.create_time, formatChatTime(item.createTime))
        // The listener is read when the tap happens, so one assigned after binding still receives
        // it.
        helper.itemView.click { listener?.onItemClick(item) }
    }

    interface ItemClickListener {
        fun onItemClick(item: OfficialMessage?)
    }
}
