/*
 * Binds one like record per row: the liker's avatar, a sentence with the nickname in bold, the
 * time, and a preview of the liked post chosen by mediumType. Avatar taps go to onUserClick and
 * taps anywhere on the row go to onThumbClick, each carrying the bound item. Implementing
 * LoadMoreModule gives the activity a loadMoreModule for paging.
 */
package com.vellavo.sx.ui.feed.remind

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.chad.library.adapter.base.module.LoadMoreModule
import app.util.formatTimestamp
import app.util.loadThumbnail as loadThumbImage
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.Thumb as FeedItem
import com.makeramen.roundedimageview.RoundedImageView

class RemindAdapter :
    BaseQuickAdapter<FeedItem, BaseViewHolder>(R.layout.item_activity_remind), LoadMoreModule {

    interface RemindListener {
        fun onUserClick(item: FeedItem)
        fun onThumbClick(thumb: FeedItem)
    }

    private var listener: RemindListener? = null

    fun setListener(listener: RemindListener) {
        this.listener = listener
    }

    private fun notifyUserClick(position: FeedItem) {
        listener?.onUserClick(position)
    }

    private fun notifyThumbClick(position: FeedItem) {
        listener?.onThumbClick(position)
    }

    override fun convert(holder: BaseViewHolder, item: FeedItem) {

        val imageView = holder.getViewOrNull<RoundedImageView>(R.id.avatar_image)
        imageView.loadThumbImage(item.userAvatar)
        setNotFastClickListener(imageView) {
            notifyUserClick(item)
        }

        val highlightPrefix = item.userNick + " 赞了你的片刻"
        val spannableString = SpannableString(highlightPrefix)
        // Bolds only the nickname at the start: for the nickname "Ann", characters 0 to 3.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, item.userNick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.title_text, spannableString)

        // Formatted as month-day hour:minute, with no year.
        holder.setText(R.id.time_text, formatTimestamp(item.createTime, "MM-dd HH:mm"))


        val thumbImage = holder.getViewOrNull<RoundedImageView>(R.id.thumb_image)
        val contentText = holder.getViewOrNull<TextView>(R.id.content_text)
        val videoIcon = holder.getViewOrNull<ImageView>(R.id.video_icon)


        val fm = item.feedMedium
        // Type 3 shows the post text instead of an image.
        if (item.mediumType == 3) {
            // Every branch sets the visibility of all three views, because a recycled row may
            // still carry the previous item's state.
            thumbImage?.setGone()
            videoIcon?.setGone()
            contentText?.setVisible()

            contentText?.text = item.feedContent
        } else {

            if (item.mediumType == 2) {
                // Type 2 gets a fixed placeholder; nothing is loaded from feedMedium.
                thumbImage?.setImageResource(R.drawable.ic_image_placeholder)
            } else {
                // feedMedium is a comma-separated list and only its first entry is shown:
                // "a.jpg,b.jpg" gives "a.jpg". A null feedMedium passes null to the loader.
                val thumbUrl = fm?.split(",")?.firstOrNull()
                thumbImage.loadThumbImage(thumbUrl)
            }


            contentText?.setGone()
            thumbImage?.setVisible()
            // The play icon appears only for type 1.
            if(item.mediumType == 1) {
                videoIcon?.setVisible()
            } else {
                videoIcon?.setGone()
            }
        }

        // Set on the whole row, so a tap anywhere outside the avatar opens the liked post.
        setNotFastClickListener(holder.itemView) {
            notifyThumbClick(item)
        }

    }
}
