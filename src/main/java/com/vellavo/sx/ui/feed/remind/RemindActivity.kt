/*
 * Shows a paged list of likes received, backed by UserListPresenter. onViewInit builds the adapter
 * and wires pull-to-refresh to refresh() and the adapter's load-more to loadNextPage(), then
 * starts the first load. The presenter answers through onListLoaded or onError. Both of these must
 * end the refresh spinner and settle the load-more state. Row taps open the liker's profile or the
 * liked post, and a DeleteFeedEvent reloads from the first page.
 */
package com.vellavo.sx.ui.feed.remind

import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityRemindBinding
import app.nav.IntentNav
import app.userlist.UserListPresenter
import app.userlist.UserListView
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.chat.entity.Thumb as FeedItem
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.feed.detail.FeedDetailActivity
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.view.LoadMoreView
import event.DeleteFeedEvent

class RemindActivity :
    BaseActivity<UserListView, UserListPresenter, ActivityRemindBinding>(true),
    UserListView, RemindAdapter.RemindListener{

    companion object RemindLauncher {
        fun start(context: Context?) {
            // A null context makes start a silent no-op.
            if (context == null) return
            IntentNav.startActivity(context, RemindActivity::class.java, arrayOf())
        }
    }

    private var adapter: RemindAdapter? = null

    override fun bindLayout(): ActivityRemindBinding {
        return ActivityRemindBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): UserListPresenter {
        return UserListPresenter()
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun onViewInit() {
        setNotFastClickListener(mBinding?.header?.iconImage) {
            closeOnBack()
        }

        mBinding?.header?.subtitleText?.text = "点赞"

        mBinding?.recyclerView?.itemAnimator = null

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)

        // The adapter is also kept in a field, because onListLoaded and onError reach it through
        // that reference.
        mBinding?.recyclerView?.adapter = RemindAdapter().let {
            it.setListener(this)
            val loadMoreModule = it.loadMoreModule
            loadMoreModule.loadMoreView = LoadMoreView()
            loadMoreModule.setOnLoadMoreListener {
                loadNextPage()
            }
            adapter = it
            it
        }

        // Paging runs only through the adapter's load-more footer; the refresh layout handles only
        // pull-to-refresh.
        mBinding?.refreshLayout?.setEnableLoadMore(false)

        mBinding?.refreshLayout?.setOnRefreshListener {
            refreshData(it)
        }

        presenter?.refresh()
    }

    private fun closeOnBack() {
        finish()
    }



    override fun onError(error: Throwable) {
        super.onError(error)
        // Marks the footer as failed so paging can be retried, and stops any pull-to-refresh in
        // progress.
        adapter?.loadMoreModule?.loadMoreFail()
        mBinding?.refreshLayout?.finishRefresh()
    }

    override fun onListLoaded(isRefresh: Boolean, users: List<FeedItem>) {
        // A refresh replaces the whole list; any other page is appended.
        if (isRefresh) {
            adapter?.setNewInstance(users.toMutableList())
        } else {
            adapter?.addData(users)
        }

        // An empty page ends paging, even when it comes from a refresh.
        if (users.isEmpty()) {
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }

        // Shadows the parameter so that the total list is checked, not just the latest page: an
        // empty second page after a full first one shows no empty view.
        val users = adapter?.data
        if (users == null || users.isEmpty()) {
            adapter?.setEmptyView(R.layout.layout_empty_item)
        }

        mBinding?.refreshLayout?.finishRefresh()
    }

    private fun loadNextPage() {
        presenter?.loadNextPage()
    }

    private fun refreshData(it: RefreshLayout) {
        presenter?.refresh()
    }

    override fun onUserClick(item: FeedItem) {
        UserActivity.start(this, item.userId.toInt())
    }

    /**
     * Delivered only while this activity is registered with EventBus; it reloads from the first
     * page.
     */
    @Subscribe
    fun onDeleteFeedEvent(event: DeleteFeedEvent) {
        presenter?.refresh()
    }

    override fun onThumbClick(thumb: FeedItem) {
        FeedDetailActivity.startWithId(this, thumb.feedId.toInt())
    }

}
