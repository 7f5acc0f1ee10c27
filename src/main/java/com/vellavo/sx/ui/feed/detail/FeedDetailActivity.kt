/*
 * Shows the detail screen for one feed post: its media, author card, text, topics, thumb count and
 * a per-post action sheet. onViewInit reads the id from the "user" extra, finishes at once if it
 * is not positive, and otherwise asks the presenter to load the feed. The presenter answers
 * through showFeed, which hands the feed to bindFeed; bindFeed stores it in the feed field and
 * fills every view from it. The EventBus handlers compare incoming block, delete and thumb events
 * against that stored feed, either closing the screen or updating the thumb views. onStop halts
 * any audio started from the audio view.
 */
package com.vellavo.sx.ui.feed.detail

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.binding.ActivityFeedDetailBinding
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.Feed
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.VideoExplorerActivity
import com.vellavo.sx.ui.feed.topic.TopicActivity
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.view.dialog.ItemSheetDialog
import com.vellavo.sx.view.dialog.ReportGroupView
import contract.FeedDetailPresenter
import contract.FeedDetailView
import com.afollestad.materialdialogs.MaterialDialog
import event.BlockEvent
import event.BlockStateEvent
import event.DeleteFeedEvent
import event.ThumbEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.session.AudioPlayer
import app.session.UserSession
import app.util.toast.showToastMessage as showToastMessageDefault
import app.util.loadAvatarImage
import app.util.postToMain as postAction
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showImageVideoViewer

class FeedDetailActivity :
    BaseActivity<FeedDetailView, FeedDetailPresenter, ActivityFeedDetailBinding>(true),
    FeedDetailView {

    /**
     * The last feed bound by bindFeed. It stays null until showFeed is called, so every event
     * handler ignores events that arrive before the feed has loaded.
     */
    private var feed: Feed? = null
    /**
     * Set from the "user" extra in onViewInit, where 0 means the extra was absent, and later
     * overwritten with feed.id in bindFeed.
     */
    private var userId = 0

    companion object {
        fun start(context: Context?, feed: Feed, readable: Boolean = false) {
            startWithId(context, feed.id, readable)
        }

        /**
         * The id travels in the "user" extra and the readable flag in "from", which bindFeed later
         * passes to distanceStr. With a null context nothing is started.
         */
        fun startWithId(context: Context?, userId: Int?, readable: Boolean = false) {
            context?.startActivity(
                Intent(context, FeedDetailActivity::class.java).apply {
                    putExtra("user", userId)
                    putExtra("from", readable)
                }
            )
        }
    }

    private fun showItemSheet(feed: Feed) {
        // The sheet offers exactly one entry. It offers the delete label when the feed's userId
        // equals the session user, and the report label otherwise.
        val titles = if (feed.userId == UserSession.getUserId()) {
            listOf("删除")
        } else listOf("举报")

        // The callback dispatches on the title text rather than the index, so the labels here must
        // match the literals in the list above.
        ItemSheetDialog(this, titles, "") { which: Int, title: String ->
            if (title == "举报") {
                showReportDialog(feed)
            } else if (title == "删除") {
                showDeleteConfirm(feed)
            }
        }.show()
    }

    private fun showDeleteConfirm(feed: Feed) {
        // Deletion is requested only from the positive button. This screen closes only if a
        // DeleteFeedEvent carrying this feed id later reaches onDeleteEvent.
        MaterialDialog.Builder(this)
            .content(R.string.delete_confirm)
            .positiveText(R.string.delete_title)
            .negativeText(R.string.delete_cancel)
            .onPositive { _, _ ->
                presenter?.deleteFeed(feed.id)
            }
            .show()
    }

    private fun showReportDialog(feed: Feed) {
        // The report reasons come from the report_types string array. The reason the user picks is
        // forwarded together with the feed id.
        val types = resources.getStringArray(R.array.report_types)
        ReportGroupView(this, types.toList()) { type ->
            presenter?.reportFeed(feed.id, type)
        }.show()
    }

    override fun showFeed(feed: Feed) {
        bindFeed(feed)
    }

    override fun showReportSuccess() {
        showToastMessageDefault("举报成功")
    }

    /**
     * Every optional view is shown or hidden explicitly, except the media views, which are only
     * made visible. Binding a second feed therefore resets the author flags and the content text,
     * but leaves any earlier media view showing.
     */
    private fun bindFeed(feed: Feed?) {
        if (feed == null) return
        this.feed = feed
        this.userId = feed.id

        // 0: images, 1: video, 2: audio
        when (feed.mediumType) {
            0 -> {
                mBinding?.singleImageLayout?.setVisible()
                // The images field is a comma-separated list, and each entry becomes one grid
                // cell.
                val images = feed.images.split(",")
                mBinding?.nineGrid?.setSinglePhotoRatio(1.0f)
                mBinding?.nineGrid?.setUrls(images)
                mBinding?.nineGrid?.setOnItemClickListener { p, v ->
                    this@FeedDetailActivity.showImageVideoViewer(v as ImageView, p, images) { popup, i ->
                        postAction {
                            // After the viewer pages to index i, the popup's source view is
                            // switched to the grid child at that index, looked up on the main
                            // thread. If no child exists at i, the popup keeps its old source.
                            mBinding?.nineGrid?.getChildAt(i)?.let {
                                popup.updateSrcView(it as ImageView)
                            }
                        }
                    }
                }
            }
            1 -> {
                mBinding?.singleImageLayout?.setVisible()
                mBinding?.singleImage?.setVisible()
                // For video, the first entry is used as the cover and the last entry as the video.
                // For "a.jpg,b.mp4" the grid shows a.jpg and a tap opens b.mp4. A single-entry
                // string uses the same value for both.
                val image = feed.images.split(",").firstOrNull() ?: ""
                mBinding?.nineGrid?.setSinglePhotoRatio(1.0f)
                mBinding?.nineGrid?.setUrls(listOf(image))
                mBinding?.nineGrid?.setOnItemClickListener { _, _ ->
                    val video = feed.images.split(",").lastOrNull()
                    VideoExplorerActivity.start(this@FeedDetailActivity, 2, video ?: "")
                }
            }
            2 -> {
                mBinding?.audioView?.setVisible()
                // For audio, the first entry is the file, and it is paired with the feed's
                // duration.
                val audioFile = feed.images.split(",").firstOrNull()
                mBinding?.audioView?.setInfo(audioFile, feed.duration)
                mBinding?.audioView?.setNotFastClickListener {
                    mBinding?.audioView?.let { AudioPlayer.play(it) }
                }
            }
        }

        mBinding?.authorCard?.photo?.loadAvatarImage(feed.userAvatar)
        mBinding?.authorCard?.photo?.setNotFastClickListener {
            UserActivity.start(this@FeedDetailActivity, feed.userId)
        }

        mBinding?.authorCard?.summary?.text = feed.userNick
        if (feed.isReal()) {
            mBinding?.authorCard?.flag?.setVisible()
        } else {
            mBinding?.authorCard?.flag?.setGone()
        }
        if (feed.isIdentity()) {
            mBinding?.authorCard?.thumb?.setVisible()
        } else {
            mBinding?.authorCard?.thumb?.setGone()
        }
        if (feed.isGodness()) {
            mBinding?.authorCard?.star?.setVisible()
        } else {
            mBinding?.authorCard?.star?.setGone()
        }

        // A null or blank distance adds no segment to the line.
        val distance = feed.distanceStr(intent?.getBooleanExtra("from", false) ?: false)
        val msg: StringBuilder = StringBuilder()
        if (distance != null) {
            if (!distance.isBlank()) {
                msg.append(distance).append(" · ")
            }
        }
        // Non-girl feeds with a non-empty income show the income; all other feeds show the height
        // in cm. A null height becomes "0cm", which the check below drops. For example, distance
        // "2km", height 170 and a blank profession give "2km · 170cm · " followed by the fallback
        // label.
        val income = if (!feed.isGirl() && feed.getIncomeStr().isNotEmpty()) feed.getIncomeStr()
        else StringBuilder().append(feed.height ?: 0).append("cm").toString()
        if (!income.isBlank() && income != "0cm") {
            msg.append(income).append(" · ")
        }
        msg.append(if (feed.profession.isNullOrBlank()) "其他" else feed.profession.toString())
        mBinding?.authorCard?.name?.text = msg.toString()
        mBinding?.authorCard?.badge?.setImageResource(if (feed.isGirl()) R.drawable.bg_badge_girl else R.drawable.bg_badge_boy)
        mBinding?.authorCard?.title?.text = feed.userAge.toString()

        mBinding?.topicCard?.titleText?.text = feed.getTimeStr()
        if (!feed.content.isNullOrBlank()) {
            mBinding?.contentText?.setVisible()
            mBinding?.contentText?.text = feed.content
        } else {
            mBinding?.contentText?.setGone()
        }
        // The initial icon follows the feed's thumbed flag. Later changes come only through
        // onThumbEvent.
        mBinding?.topicCard?.iconFirst?.setImageResource(if (feed.thumbed) R.drawable.icon_feed_thumbed else R.drawable.icon_feed_thumb)
        mBinding?.topicCard?.subtitleText?.text = feed.thumbCount.toString()
        mBinding?.topicCard?.topicGroup?.let { topicgroup ->
            if (!feed.topics.isNullOrEmpty()) {
                topicgroup.setTopics(feed.topics)
                topicgroup.setVisible()
            } else {
                topicgroup.setGone()
            }
            topicgroup.action = { topic: Topic ->
                TopicActivity.start(topicgroup.context, topic)
            }
        }
        // Requests toggling the thumb state of this feed
        mBinding?.topicCard?.iconFirst?.setNotFastClickListener {
            // This view does not update itself here. The icon and count change only when a
            // ThumbEvent for this feed id reaches onThumbEvent.
            EventBus.getDefault().post(BlockStateEvent(feed.id, !feed.thumbed))
        }
        mBinding?.topicCard?.iconSecond.setNotFastClickListener {
            showItemSheet(feed)
        }
        mBinding?.authorCard?.icon?.setGone()
    }

    override fun bindLayout() = ActivityFeedDetailBinding.inflate(layoutInflater)

    override fun bindPresenter() = FeedDetailPresenter()

    override fun needImmersion() = false

    @Subscribe
    fun onBlockEvent(event: BlockEvent) {
        // Any exception thrown inside the handler is swallowed, so a failure leaves the screen
        // open.
        try {
            if (feed != null) {
                // A block event closes the screen when the blocked user is this feed's author.
                if (feed?.userId == event.userId) {
                    finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun onDeleteEvent(event: DeleteFeedEvent) {
        try {
            if (feed != null) {
                if (feed?.id == event.feedId) {
                    finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops playback whenever the screen leaves the foreground, not only when it is destroyed.
        AudioPlayer.stop()
    }

    @Subscribe
    fun onThumbEvent(event: ThumbEvent) {
        try {
            if (feed != null) {
                if (feed?.id == event.feedId) {
                    // Each matching event moves the count by one in the direction of the new
                    // state. For example, a count of 3 becomes 4 on true and 2 on false.
                    feed?.apply {
                        thumbed = event.thumbed
                        if (thumbed) {
                            thumbCount += 1
                        } else {
                            thumbCount -= 1
                        }
                    }
                    // A count of zero or less shows empty text here, whereas bindFeed prints the
                    // raw number, including "0".
                    mBinding?.topicCard?.subtitleText?.text = if (feed?.thumbCount!! > 0) feed?.thumbCount.toString() else ""
                    mBinding?.topicCard?.iconFirst?.setImageResource(if (feed?.thumbed!!) R.drawable.icon_feed_thumbed else R.drawable.icon_feed_thumb)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewInit() {
        // A missing or non-positive id finishes the screen before any view is set up or any load
        // is requested.
        userId = intent?.getIntExtra("user", 0) ?: 0
        if (userId <= 0) {
            finish()
            return
        }
        mBinding?.header?.labelText?.text = "动态详情"
        mBinding?.header?.iconImage.setNotFastClickListener {
            finish()
        }
        // The result arrives later through showFeed, which binds the loaded feed.
        presenter?.loadFeed(userId)
    }
}
