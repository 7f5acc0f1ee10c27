/*
 * Shows one user's feeds as a paged list, with pull-to-refresh and pull-up loading. start puts the
 * user id and name into the intent, and onViewInit reads them back, sets up the refresh layout and
 * adapter, and asks the presenter for page 0. The presenter answers through showFeeds or
 * showError, and both of these share the page and loadingMore state with the refresh listeners.
 * EventBus subscriber methods keep the rows in step with block, delete, greeting and thumb events.
 * The per-row menu leads to delete or report dialogs that call the presenter.
 */
package com.vellavo.sx.ui.mine.dynamic

import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import mvp.DynamicPresenter
import mvp.DynamicView
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding6
import app.feed.FeedAdapter
import app.session.UserSession
import app.util.setNotFastClickListener
import app.util.postToMain
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.Feed
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.feed.detail.FeedDetailActivity
import com.vellavo.sx.ui.feed.topic.TopicActivity
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.view.LoadMoreView
import com.vellavo.sx.view.dialog.ItemSheetDialog
import com.afollestad.materialdialogs.MaterialDialog
import event.BlockEvent
import event.DeleteFeedEvent
import event.ThumbEvent
import event.UserIdHolder

class DynamicActivity : BaseActivity<DynamicView, DynamicPresenter, RefreshListBinding6>(true), DynamicView, FeedAdapter.Listener {

    /**
     * Zero-based page index. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private var page = 0
    private var userId: Int = 0
    /**
     * Set only while a load-more request is pending, so that showError knows whether to undo the
     * page increment.
     */
    private var loadingMore = false

    private val adapter by lazy { createAdapter() }

    companion object Launcher {
        fun start(context: Context?, userId: Int?, name: String?) {
            // Nothing is launched if the context is null or the id is null or non-positive. A null
            // name is sent as an empty string.
            if (userId != null && userId > 0 && context != null) {
                val intent = Intent(context, DynamicActivity::class.java)
                intent.putExtra("user", userId)
                intent.putExtra("name", name ?: "")
                context.startActivity(intent)
            }
        }
    }

    private fun createAdapter(): FeedAdapter {
        return FeedAdapter(this, 7)
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun bindLayout(): RefreshListBinding6 {
        return RefreshListBinding6.inflate(getLayoutInflater())
    }

    override fun bindPresenter(): DynamicPresenter {
        return DynamicPresenter()
    }

    override fun showFeeds(feeds: List<Feed>) {
        loadingMore = false
        dismissLoadingPopup()
        mBinding?.smartRefreshLayout?.finishRefresh()
        mBinding?.smartRefreshLayout?.finishLoadMore()

        // Page 0 means a first load or a refresh, so the list is replaced. Any later page is
        // appended.
        if (page == 0) {
            adapter.setNewInstance(feeds.toMutableList())
        } else {
            adapter.addData(feeds)
        }

        // An empty page is treated as the end of the data: the footer shows its end state and
        // pull-up loading stays off until onRefresh turns it back on.
        if (feeds.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd()
            mBinding?.smartRefreshLayout?.setEnableLoadMore(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

        // The empty view is set only when the whole list is empty, for example when page 0 returns
        // no feeds.
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun showError(error: Throwable) {
        // Example: a load of page 2 fails, so page drops back to 1 and the next pull-up asks for
        // page 2 again. A failed refresh leaves page at 0.
        if (loadingMore) {
            page--
            loadingMore = false
        }
        dismissLoadingPopup()
        onError(error)
        mBinding?.smartRefreshLayout?.finishRefresh()
        // Passing false ends the load-more animation as a failed load.
        mBinding?.smartRefreshLayout?.finishLoadMore(false)
    }

    override fun showMessage() {
        val toast = Toast.makeText(this, R.string.say_hi_successed, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onViewInit() {
        mBinding?.cardItem?.iconImage.setNotFastClickListener {
            this@DynamicActivity.finish()
        }
        mBinding?.cardItem?.subtitleText?.text = intent?.getStringExtra("name") ?: ""
        // A missing or non-positive id closes the screen before any listener is set or any request
        // is made.
        userId = intent?.getIntExtra("user", 0) ?: 0
        if (userId <= 0) {
            finish()
            return
        }
        mBinding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                loadingMore = true
                presenter?.loadFeeds(page, userId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                loadingMore = false
                // Turns load-more back on in case an earlier empty page turned it off.
                mBinding?.smartRefreshLayout?.setEnableLoadMore(true)
                presenter?.loadFeeds(page, userId)
            }
        })
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        mBinding?.recyclerView?.adapter = adapter

        adapter.setListener(this)
        adapter.loadMoreModule.loadMoreView = LoadMoreView()

        // The loading popup is closed by whichever of showFeeds or showError runs first.
        showLoadingPopup()
        presenter?.loadFeeds(page, userId)

    }

    override fun onTopicClick(topic: Topic) {
        TopicActivity.start(this, topic)
    }

    override fun onDetailClick(feed: Feed) {
        FeedDetailActivity.start(this, feed)
    }

    override fun onAvatarClick(feed: Feed) {
        UserActivity.startWithId(this, feed.userId)
    }

    @Subscribe
    fun onBlockEvent(event: BlockEvent) {
        try {
            // Closes this screen when the user whose feeds it shows is blocked. Exceptions are
            // ignored.
            if (event.userId == userId) {
                this.finish()
            }
        } catch (_: Exception) {
        }
    }

    @Subscribe
    fun onDeleteEvent(event: DeleteFeedEvent) {
        try {
            // Finds rows whose id matches the deleted feed and removes them by position. Any
            // exception is swallowed.
            for ((index, item) in this.adapter.data.withIndex()) {
                if (item.id == event.feedId) {
                    this.adapter.remove(index)
                }
            }
        } catch (_: Exception) {
        }
    }

    @Subscribe
    fun onSayHiEvent(event: UserIdHolder) {
        // Marks every feed by the greeted user as accosted and redraws each such row. Unlike the
        // other subscribers, this one has no try/catch.
        for ((index, item) in this.adapter.data.withIndex()) {
            if (event.userId == item.userId) {
                item.accost = true
                this.adapter.notifyItemChanged(index)
            }
        }

    }

    @Subscribe
    fun onThumbEvent(event: ThumbEvent) {
        try {
            // Passes the thumb state to the adapter by feed id. Exceptions are ignored.
            adapter.updateThumb(event.feedId, event.thumbed)
        } catch (_: Exception) {
        }
    }

    override fun onCommentClick(position: Int) {
        // Ownership decides the menu. A position that no longer indexes the data returns without
        // showing anything.
        val me: Boolean
        try {
            me = adapter.data[position].userId == UserSession.userId
        } catch (e: Exception) {
            return
        }
        val DELETE = "删除"
        val REPORT = "举报"
        // The sheet holds exactly one entry, delete for the user's own feed and report otherwise.
        // The tapped label is matched against the same constants.
        ItemSheetDialog(this, listOf(if (me) DELETE else REPORT), "") { _, content ->
            postToMain {
                if (content == REPORT) {
                    // The feed is read again by position when the posted action runs, not when the
                    // menu was opened.
                    showReportSheet(adapter.data[position].id)
                } else if (content == DELETE) {
                    showDeleteDialog(adapter.data[position].id)
                }
            }
        }.show()
    }

    /**
     * Only the confirm button calls deleteFeed. The row itself is removed only by onDeleteEvent.
     */
    private fun showDeleteDialog(feedId: Int) {
        MaterialDialog.Builder(this)
            .content(R.string.delete_feed_hint)
            .negativeText(R.string.cancel)
            .positiveText(R.string.confirm)
            .onPositive { _, _ ->
                presenter?.deleteFeed(feedId)
            }.show()
    }

    private fun showReportSheet(feedId: Int) {
        // Lists the reasons from report_reason, and the tapped text goes on to a confirmation
        // dialog.
        MaterialDialog.Builder(this)
            .items(R.array.report_reason)
            .itemsCallback { _, _, _, text ->
                showReportDialog(text.toString(), feedId)
            }.show()
    }

    private fun showReportDialog(reason: String, feedId: Int) {
        // The report, with the chosen reason text, is sent only when the user confirms.
        MaterialDialog.Builder(this)
            .content(R.string.report_hint)
            .negativeText(R.string.cancel)
            .positiveText(R.string.confirm)
            .onPositive { _, _ ->
                presenter?.report(feedId, reason)
            }.show()
    }
}
