/*
 * Shows a paged list of withdrawal records inside a pull-to-refresh layout. onViewInit sets up the
 * header back button, the title and the adapter, loads page 0, and registers refresh and load-more
 * callbacks. Each callback sets `page` before calling loadDeposits. The result and error handlers
 * then read the same `page` to choose between replacing and appending the list, or to step it back
 * after a failure.
 */
package com.vellavo.sx.ui.mine.point.deposit

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.CashResult
import com.vellavo.sx.http.ApiClient
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.binding.RefreshListBinding5
import app.nav.IntentNav
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.wallet.ui.CashRecordAdapter

/**
 * 提现记录页面
 */
class DepositActivity : BaseActivity<LoadingView, Nothing, RefreshListBinding5>() {

    companion object {

        /**
         * Does nothing when the context is null; otherwise opens the screen with no extras.
         */
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            IntentNav.startActivity(context, DepositActivity::class.java, arrayOf())
        }
    }

    // 适配器
    private val adapter by lazy {
        // Created on first access, which happens in onViewInit when the list view receives the
        // adapter.
        createAdapter()
    }

    // 页数
    private var page = 0

    // 创建适配器
    private fun createAdapter() = CashRecordAdapter()

    // 加载提现记录
    private fun loadDeposits() {
        // Fetches 20 records per page, with page 0 as the first page. onDepositsLoaded replaces the
        // list with page 0 and appends later pages.
        ApiClient.apiService.getCashResult(page, 20).mapHttpResult().subscribe(
            this::onDepositsLoaded,
            this::onDepositsError
        )
    }

    // 记录加载完成
    private fun onDepositsLoaded(result: CashResult) {
        // 停止刷新
        this.mBinding?.imageTextCellContainerSmartRefresh?.finishRefresh()
        // 重新设置数据
        if (page == 0) this.adapter.setList(result.data) else this.adapter.addData(result.data)
        // 是否有更多数据
        if (result.has_more) {
            // 加载成功
            this.mBinding?.imageTextCellContainerSmartRefresh?.finishLoadMore()
        } else {
            // 没有更多数据
            this.mBinding?.imageTextCellContainerSmartRefresh?.finishLoadMoreWithNoMoreData()
        }
    }

    // 记录加载异常
    private fun onDepositsError(error: Throwable) {
        // The handler does not know whether a refresh or a load-more started the request, so it
        // marks both indicators as failed.
        this.mBinding?.imageTextCellContainerSmartRefresh?.finishRefresh(false)
        this.mBinding?.imageTextCellContainerSmartRefresh?.finishLoadMore(false)
        // A failed load-more step goes back so the same page is requested again.
        if (page > 0) page -= 1
    }

    // 结束页面
    private fun finishActivity() {
        this.finish()
    }

    // 创建界面
    override fun bindLayout(): RefreshListBinding5 {
        return RefreshListBinding5.inflate(layoutInflater)
    }

    // 创建通信层
    override fun bindPresenter() = null

    // 不启用沉浸式状态栏
    override fun needImmersion() = false

    // 初始化界面
    override fun onViewInit() {
        // 顶部视图交互
        this.mBinding?.imageTextCellContainerSmartFormInclude?.iconImage.setNotFastClickListener {
            finishActivity()
        }

        // 设置标题
        this.mBinding?.imageTextCellContainerSmartFormInclude?.labelText?.text = "提现记录"

        // 设置适配器
        this.mBinding?.imageTextCellContainerSmartViewList?.adapter = this.adapter

        // 加载记录
        loadDeposits()

        // 加载监听
        this.mBinding?.imageTextCellContainerSmartRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            // 下拉刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 0 makes onDepositsLoaded replace the list through setList
                // instead of appending to the old rows.
                page = 0
                loadDeposits()
            }

            // 加载更多
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Increments before the request. After page 0 has loaded, the first load-more asks
                // for page 1, and if that fails onDepositsError steps `page` back to 0.
                page += 1
                loadDeposits()
            }
        })
    }
}
