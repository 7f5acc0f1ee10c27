/*
 * Shared base for feed list screens: subclasses supply the feed type, the list and refresh views,
 * and how to load the next page. This class wires a FeedAdapter with load-more paging, routes item
 * taps to the detail, user and topic screens, and offers report or delete through dialogs that
 * call the FeedPresenter. Results come back through showFeeds or onError, and both of them settle
 * the pull-to-refresh and load-more indicators. EventBus events patch loaded items in place
 * (removal, thumbs, greeting flag), while a block event only sets a flag that makes onResume call
 * refresh().
 */
package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.session.UserSession
import app.util.postToMain
import app.util.logDebug
import app.util.postRefreshLayout
import app.util.toast.showToastMessage
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.Feed
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.feed.detail.FeedDetailActivity
import com.vellavo.sx.ui.feed.topic.TopicActivity
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.view.LoadMoreView
import com.vellavo.sx.view.dialog.ItemSheetDialog
import com.vellavo.sx.view.dialog.ReportGroupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import event.BlockEvent
import event.DeleteFeedEvent
import event.FeedNavigationEvent
import event.ThumbEvent
import event.UserIdHolder
import com.afollestad.materialdialogs.MaterialDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFeedFragment<B : ViewBinding> : BaseFragment<FeedView, FeedPresenter, B>(true),
    FeedView, FeedAdapter.Listener {

    abstract fun getFeedType(): Int

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun getRefreshLayout(): SmartRefreshLayout?

    abstract fun loadData()

    override fun bindPresenter() = FeedPresenter()

    /**
     * Set in onViewInit and null until then, so every use goes through a safe call and does
     * nothing before the view is built.
     */
    private var adapter: FeedAdapter? = null

    private fun showReportDialog(position: Int) {
        context?.apply {
            val all = resources.getStringArray(R.array.report_reasons)
            ReportGroupView(this, all.asList()) {
                postToMain {
                    // The item is looked up by position only when a reason is picked; getOrNull
                    // makes the callback do nothing if the list has since shrunk below that
                    // position.
                    val feed = adapter?.data?.getOrNull(position) ?: return@postToMain
                    val feedId = feed.id
                    presenter?.reportFeed(feedId, it)
                }
            }.show()
        }
    }

    private fun showDeleteConfirm(position: Int) {
        context?.apply {
            MaterialDialog.Builder(this).title(R.string.tip)
                .content(R.string.delete_feed_costing_score_hint).negativeText(R.string.cancel)
                .positiveText(R.string.confirm).onPositive { _, _ ->
                    // 确认删除
                    postToMain {
                        val feed = adapter?.data?.getOrNull(position) ?: return@postToMain
                        val feedId = feed.id
                        presenter?.deleteFeed(feedId)
                    }
                }.show()
        }
    }

    /**
     * The default 0 is compared against the tapped topic's id in onTopicClick; subclasses may
     * override it.
     */
    open fun getTopicId() = 0

    override fun onDetailClick(feed: Feed) {
        FeedDetailActivity.start(context, feed, getFeedType() == 5)
    }

    override fun onAvatarClick(feed: Feed) {
        UserActivity.start(context, feed.userId)
    }

    override fun onTopicClick(topic: Topic) {
        // For feed types 3 and 4, tapping the topic whose id matches getTopicId() is ignored, so
        // that topic's screen is not opened again.
        if ((getFeedType() == 3 || getFeedType() == 4)
            && (getTopicId() == topic.id)
        ) {
            return
        }
        TopicActivity.start(context, topic)
    }

    override fun onCommentClick(position: Int) {
        postToMain {
            // The owner of the feed is offered only the delete option and anyone else only the
            // report option; the chosen label decides which dialog opens.
            val myself = adapter?.data?.getOrNull(position)?.userId == UserSession.userId
            context?.apply {
                val dialog =
                    ItemSheetDialog(this, listOf(if (myself) "删除" else "举报"), "") { pos, text ->
                        if (text == "举报") {
                            showReportDialog(position)
                        } else if (text == "删除") {
                            showDeleteConfirm(position)
                        }
                    }
                dialog.show()
            }
        }
    }

    override fun onActionSuccess() {
        showToastMessage(this, "举报成功")
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        // Both indicators are reset so a failed page load can be retried and the refresh spinner
        // does not stay up.
        adapter?.loadMoreModule?.loadMoreFail()
        getRefreshLayout()?.finishRefresh()
    }

    override fun showFeeds(feeds: List<Feed>, isRefresh: Boolean) {
        logDebug(this, "有结果，准备结束刷新", "test_debug_")
        getRefreshLayout()?.finishRefresh()
        if (isRefresh) {
            getRecyclerView()?.scrollToPosition(0)
            adapter?.setNewInstance(feeds.toMutableList())
            getRecyclerView()?.startLayoutAnimation()
        } else {
            adapter?.addData(feeds)
        }
        // An empty batch ends paging. For example, a refresh that returns 0 feeds clears the list,
        // ends load-more and shows the empty view.
        if (feeds.isEmpty()) {
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        if (adapter?.data.isNullOrEmpty()) {
            adapter?.setEmptyView(R.layout.item_feed_empty)
        }
    }

    open fun refresh() {
        // The base part only clears the deferred-refresh flag; subclasses call super and then ask
        // the presenter for the first page.
        needsRefresh = false
    }

    override fun onViewInit() {
        getRecyclerView()?.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@BaseFeedFragment.context)
            adapter = FeedAdapter(this@BaseFeedFragment.requireContext(), getFeedType()).also {
                // Inside apply, a plain adapter means RecyclerView.adapter, so the fragment field
                // has to be assigned explicitly.
                this@BaseFeedFragment.adapter = it
                it.setListener(this@BaseFeedFragment)
                it.loadMoreModule.loadMoreView = LoadMoreView()
                it.loadMoreModule.setOnLoadMoreListener { loadData() }
            }
        }
        getRefreshLayout()?.apply {
            setOnRefreshListener {
                logDebug(this@BaseFeedFragment, "开始刷新", "test_debug_")
                refresh()
            }
        }
        postRefreshLayout(getRefreshLayout())
    }

    /**
     * Set by onBlockEvent and cleared by refresh(), which onResume calls while it is true.
     */
    private var needsRefresh = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockEvent(event: BlockEvent) {
        try {
            // Only a block of a user who has a loaded feed marks the list stale, and the reload
            // waits for onResume.
            val feed = adapter?.data?.firstOrNull { it.userId == event.userId }
            if (feed != null) {
                needsRefresh = true
            }
        } catch (ignore: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEvent(event: DeleteFeedEvent) {
        try {
            adapter?.data?.forEachIndexed { index, item ->
                if (item.id == event.feedId) {
                    adapter?.remove(item)
                }
            }
        } catch (ignore: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedNavigationClickEvent(event: FeedNavigationEvent) {
        postToMain {
            // Only the resumed page scrolls to the top; other subscribed feed pages that are not
            // resumed ignore the event.
            if (isResumed) {
                getRecyclerView()?.smoothScrollToPosition(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSayHiEvent(event: UserIdHolder) {
        postToMain {
            // Every loaded feed by that user gets its accost flag set and its row rebound.
            adapter?.data.orEmpty().forEachIndexed { index, item ->
                if (event.userId == item.userId) {
                    item.accost = true
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbEvent(event: ThumbEvent) {
        try {
            adapter?.updateThumb(event.feedId, event.thumbed)
        } catch (ignore: Exception) {
        }
    }

}
