/*
 * Binds a list of Feed items to RecyclerView rows, picking one of four layouts per item from its
 * media type through the ItemTypeResolver registered in init. convert fills each row's author
 * header, tag line, media area and thumb and topic state. It sends taps to the Listener given by
 * setListener, to the chat or video screens, to the audio player, or to an EventBus post for
 * thumbs. updateThumb changes the thumb state and count on the matching Feed objects and patches
 * any row views it can find, so the stored data and the visible row agree until the next bind.
 */
package app.feed

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.Feed
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.VideoExplorerActivity
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.view.audio.FeedAudioView
import com.vellavo.sx.view.feed.NineGridView
import com.vellavo.sx.view.topic.TopicGroupView
import app.session.AudioPlayer
import app.session.UserSession
import app.util.setHidden as hide
import app.util.loadAvatarImage
import app.util.loadImage as loadFeedImage
import app.util.runOnMainThread as runOnMain
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showImageVideoViewer
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import event.BlockStateEvent
import org.greenrobot.eventbus.EventBus
import app.util.setImageRes

/** 用户动态适配器 */
class FeedAdapter(private val hostContext: Context, private val mode: Int) : BaseDelegateMultiAdapter<Feed, BaseViewHolder>(), LoadMoreModule {

    /**
     * Applies the flag to every item with this id and moves the count by one in the flag's
     * direction. The text and icon views are looked up by data index and updated only when
     * non-null; otherwise the next convert shows the stored values.
     */
    @SuppressLint("SetTextI18n")
    fun updateThumb(feedId: Int, thumbed: Boolean) {
        data.forEachIndexed { index, feed ->
            if (feed.id == feedId) {
                val tvThumb = getViewByPosition(index, R.id.txt_thumb) as TextView?
                feed.thumbed = thumbed
                if (feed.thumbed) feed.thumbCount += 1 else feed.thumbCount -= 1
                // A count of zero or below shows an empty label, as in convert.
                tvThumb?.text = if (feed.thumbCount > 0) feed.thumbCount.toString() else ""
                val imgThumb = getViewByPosition(index, R.id.img_thumb) as ImageView?
                setImageRes(imgThumb, if (feed.thumbed) R.drawable.ic_feed_thumb_checked else R.drawable.ic_feed_thumb_normal)
            }
        }
    }

    /**
     * onCommentClick receives the item's index in data, not its adapter position.
     */
    interface Listener {
        fun onAvatarClick(feed: Feed)

        fun onDetailClick(feed: Feed)

        fun onTopicClick(topic: Topic)

        fun onCommentClick(position: Int)
    }

    /**
     * Maps mediumType 1, 2 and 3 to item types of the same number and any other value, for example
     * 7, to 0, the normal image-grid layout.
     */
    class ItemTypeResolver : BaseMultiTypeDelegate<Feed>() {
        override fun getItemType(data: List<Feed>, position: Int): Int {
            return when (data[position].mediumType) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
    }

    private var listener: Listener? = null

    init {
        setMultiTypeDelegate(ItemTypeResolver())
        getMultiTypeDelegate()?.apply {
            addItemType(0, R.layout.feed_list_normal)
            addItemType(1, R.layout.feed_list_video)
            addItemType(2, R.layout.feed_list_audio)
            addItemType(3, R.layout.feed_list_article)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Every shared view is set on each call because rows are recycled; media views are filled only
     * for types 0 to 2, and type 3 rows get just the shared parts.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Feed) {
        val imgAvatar = holder.getView<ImageView>(R.id.img_avatar)
        imgAvatar.loadAvatarImage(item.userAvatar)
        imgAvatar.setNotFastClickListener { listener?.onAvatarClick(item) }
        holder.getView<TextView>(R.id.txt_nickname).text = item.userNick
        holder.setGone(R.id.txt_real, item.isReal().not())
        holder.setGone(R.id.txt_excellent, item.isGodness().not())
        holder.setGone(R.id.txt_certify, item.isIdentity().not())
        // The tag order is distance, then income or height, then profession, joined with " · ".
        // For example, a non-girl with no income string, height 175 and a blank profession gives
        // the distance if any, then "175cm", then the fixed fallback label.
        val tags = mutableListOf<String>()
        item.distanceStr(mode == 5).let {
            if (!it.isNullOrBlank()) tags.add(it)
        }
        val incomeStr = if (item.isGirl().not() && item.getIncomeStr().isNotEmpty()) {
            item.getIncomeStr()
        } else {
            "${item.height ?: 0}cm"
        }
        if (incomeStr.isNotBlank() && incomeStr != "0cm") tags.add(incomeStr)
        tags.add(item.profession.takeUnless { it.isNullOrBlank() } ?: "其他")
        holder.setText(R.id.txt_tags, tags.joinToString(" · "))
        holder.setImageResource(R.id.img_gender, if (item.isGirl()) R.drawable.ic_user_female else R.drawable.ic_user_male)
        holder.setText(R.id.txt_age, item.userAge.toString())
        val imgChat = holder.getView<ImageView>(R.id.img_chat)
        // The viewer's own feeds get no chat shortcut, and the else branch must show it again
        // because a recycled row may have hidden it.
        if (item.userId == UserSession.userId) {
            imgChat.hide(true)
        } else {
            imgChat.setVisible()
            imgChat.setNotFastClickListener {
                ChatActivity.start(imgChat.context, item.userId, item.userAvatar)
            }
        }
        holder.getView<TextView>(R.id.txt_time).text = item.getTimeStr()
        holder.setText(R.id.txt_content, item.content)
        holder.setGone(R.id.txt_content, item.content.isNullOrBlank())
        // images holds comma-separated URLs, and each branch splits it for its own media view.
        when (item.mediumType) {
            0 -> {
                val nineGrid = holder.getView<NineGridView>(R.id.layout_images)
                nineGrid.setSinglePhotoRatio(1.0f)
                nineGrid.setUrls(item.images.split(","))
                // The viewer callback points its source view at the grid cell for the position it
                // reports.
                nineGrid.setOnItemClickListener { position, imageView ->
                    runOnMain {
                        val urls = item.images.split(",")
                        context.showImageVideoViewer(imageView as ImageView, position, urls) { dialog, pos ->
                            runOnMain {
                                dialog.updateSrcView(nineGrid.getChildAt(pos) as ImageView)
                            }
                        }
                    }
                }
            }
            // Video rows use the first URL as the thumbnail and open the last one; with a single
            // URL both are the same.
            1 -> {
                val imgThumb = holder.getViewOrNull<ImageView>(R.id.layout_images)
                val urls = item.images.split(",")
                imgThumb.loadFeedImage(urls.first())
                imgThumb.setNotFastClickListener {
                    VideoExplorerActivity.start(context, 2, urls.last())
                }
            }
            2 -> {
                val audioView = holder.getViewOrNull<FeedAudioView>(R.id.view_audio)
                audioView?.setInfo(item.images.split(",").first(), item.duration)
                audioView.setNotFastClickListener {
                    holder.getViewOrNull<FeedAudioView>(R.id.view_audio)?.let { AudioPlayer.play(it) }
                }
            }
        }

        holder.setImageResource(R.id.img_thumb, if (item.thumbed) R.drawable.ic_feed_thumb_checked else R.drawable.ic_feed_thumb_normal)
        holder.getView<TextView>(R.id.txt_thumb).text = if (item.thumbCount > 0) item.thumbCount.toString() else ""
        val topicsContainer = holder.getView<TopicGroupView>(R.id.layout_topic_container)
        // Topics show only for a non-empty list; the hidden branch is needed for recycled rows.
        if (item.topics?.isNullOrEmpty() == false) {
            topicsContainer.setTopics(item.topics)
            topicsContainer.setVisible()
        } else {
            topicsContainer.setHidden()
        }
        topicsContainer.action = { listener?.onTopicClick(it) }
        // A thumb tap only posts the feed id with the inverted state; the list itself changes
        // through updateThumb.
        holder.getView<View>(R.id.img_thumb).setNotFastClickListener {
            EventBus.getDefault().post(BlockStateEvent(item.id, item.thumbed.not()))
        }
        holder.getView<View>(R.id.layout_comment).setNotFastClickListener {
            // Header rows are subtracted so that the listener gets the index in data.
            listener?.onCommentClick(holder.layoutPosition - headerLayoutCount)
        }
        holder.getView<View>(R.id.layout_share).setNotFastClickListener {
            listener?.onDetailClick(item)
        }
    }
}
