/*
 * Fills each item_feedback_post row from one Post: a heading chosen by author, the content, the
 * formatted time and an optional image.
 */
package app.adapter

import android.widget.ImageView
import app.util.formatLongDate
import app.util.loadImage
import app.util.setHidden
import app.util.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.chat.entity.Post
import com.vellavo.sx.R

/**
 * One feedback thread: the user's messages and the service's replies, oldest first as the server
 * sends them. Type 1 is the user's own message, any other type a reply.
 */
class FeedbackAdapter : BaseQuickAdapter<Post, BaseViewHolder>(R.layout.item_feedback_post) {

    override fun convert(holder: BaseViewHolder, item: Post) {
        // author 1 gets "我的反馈" (my feedback); every other value gets "客服回复" (service reply).
        holder.setText(R.id.title_text, if (item.author == 1) "我的反馈" else "客服回复")
        holder.setText(R.id.content_text, item.content)
        holder.setText(R.id.time_text, formatLongDate(item.time))
        val image = holder.getView<ImageView>(R.id.image_view)
        // Visibility is set in both branches because holders are reused; without it, a row rebound
        // from an image post to one with a null or blank medium would keep the old image showing.
        if (item.medium.isNullOrBlank()) {
            image.setHidden()
        } else {
            image.setVisible()
            image.loadImage(item.medium)
        }
    }
}
