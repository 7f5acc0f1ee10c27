/*
 * Lists teen-mode feeds in a two-column grid with pull-to-refresh and load-more. The presenter is
 * asked for a fresh first page on view init and on pull, and for the next page when the adapter's
 * load-more fires. It answers through showFeeds, where isRefresh chooses between replacing and
 * appending, or through stopRefreshing. A header view opens the teen-mode settings screen.
 */
package com.vellavo.sx.ui.teenmode

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RefreshListBinding4
import app.util.setNotFastClickListener
import app.util.toast.getStatusBarHeight
import com.vellavo.chat.entity.TeenModeFeed
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.sx.view.LoadMoreView
import presenter.TeenModeListPresenter
import presenter.TeenModeListView

/**
 * 青少年模式列表页 Fragment
 *
 * 中文说明：
 * - 展示 Feed 列表
 * - 支持下拉刷新和上拉加载更多
 */
class TeenModeListFragment : BaseFragment<TeenModeListView, TeenModeListPresenter, RefreshListBinding4>(), TeenModeListView {

    companion object {
        fun newInstance(): TeenModeListFragment {
            return TeenModeListFragment()
        }
    }

    private var feedAdapter: FeedAdapter? = null

    override fun bindPresenter(): TeenModeListPresenter {
        return TeenModeListPresenter()
    }

    override fun bindLayout(layoutInflater: LayoutInflater): RefreshListBinding4 {
        return RefreshListBinding4.inflate(layoutInflater)
    }

    override fun onViewInit() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        getContext()?.let { context ->
            binding?.linearLayout?.setPadding(0,getStatusBarHeight(context),0,0)
        }

        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(this@TeenModeListFragment.context, 2)
            adapter = FeedAdapter().also { adapter ->
                feedAdapter = adapter
                adapter.loadMoreModule.loadMoreView = LoadMoreView()
                adapter.loadMoreModule.setOnLoadMoreListener {
                    presenter?.loadNextPage()
                }
            }
        }

        binding?.messageView?.setNotFastClickListener { TeenModeActivity.start(context) }

        binding?.refreshLayout?.setOnRefreshListener {
            presenter?.refreshFeeds()
        }

        presenter?.refreshFeeds()

    }

    override fun showFeeds(isRefresh: Boolean, list: List<TeenModeFeed>) {
        binding?.refreshLayout?.finishRefresh()
        if (isRefresh) {
            feedAdapter?.setNewInstance(list.toMutableList())
        } else {
            feedAdapter?.addData(list)
        }
        // An empty page, including an empty refresh, marks load-more as ended so that no further
        // loadNextPage is triggered. Any non-empty page re-arms it.
        if (list.isEmpty()) {
            feedAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            feedAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun stopRefreshing() {
        binding?.refreshLayout?.finishRefresh()
    }
}
