/*
 * Binds each Topic into an item_topic row, shows its name and cover thumbnail when those views
 * exist in the layout, and opens the topic screen when the row is tapped.
 */
package app.feed

import android.widget.ImageView
import android.widget.TextView
import app.util.loadThumbnail as loadThumbImage
import app.util.setNotFastClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.feed.topic.TopicActivity

class TopicAdapter : BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.item_topic) {

    override fun convert(holder: BaseViewHolder, item: Topic) {
        holder.getViewOrNull<TextView>(R.id.textView)?.apply {
            text = item.name
        }
        holder.getViewOrNull<ImageView>(R.id.imageView)?.apply {
            loadThumbImage(item.cover)
        }
        // A new listener is set on every bind, so a recycled row always opens the topic it
        // currently shows.
        holder.itemView.setNotFastClickListener {
            TopicActivity.start(context, item)
        }
    }

}
