/*
 * Shows quick-reply strings as rows, writing each string into the reply_content text view of
 * layout_quick_reply_item.
 */
package app.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R

class QuickReplyAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_quick_reply_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.reply_content, item)
    }
}
