/*
 * Shows a paged history of point records, using the adapter's load-more module instead of a
 * refresh layout. onViewInit sets up the header, the layout manager, the date header decoration
 * and a load-more listener, then loads page 0. The load-more listener goes through loadNextPage,
 * which increments `page` before calling loadList. showList reads `page` to replace the data on
 * page 0 or append later pages. An empty page ends load-more. The empty view is set only when the
 * adapter holds no rows at all.
 */
package com.vellavo.sx.ui.mine.point.detail

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.TimedRecord
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.DateHeaderItem
import app.binding.IncludeListBinding
import app.util.setNotFastClickListener as launchOnClick
import app.nav.IntentNav
import app.points.PointsHistoryAdapter
import app.util.mapHttpResult

/**
 * 积分明细列表
 */
class PointDetailListActivity : BaseActivity<LoadingView, Nothing, IncludeListBinding>() {

    companion object {

        fun start(context: Context?) {
            if (context == null) {
                return
            }
            IntentNav.startActivity(context, PointDetailListActivity::class.java, arrayOf())
        }
    }

    // 适配器
    private val adapter = PointsHistoryAdapter()

    // 页数
    private var page = 0

    // 加载记录
    private fun loadList() {
        // Only the page index is sent, so the server decides how many records a page holds.
        ApiClient.apiService.getIntegrationFlow(page).mapHttpResult().subscribe(
            this::onListLoaded,
            this::onListError
        )
    }

    // 记录加载完成
    private fun onListLoaded(list: List<TimedRecord>) {
        // 显示列表
        showList(list)
    }

    // 记录加载异常
    private fun onListError(error: Throwable) {
        // 错误处理
        onError(error)
        // Only later pages are rolled back. For example, a failure on page 2 sets `page` to 1 and
        // marks load-more as failed, so the next trigger asks for page 2 again. A failure on page
        // 0 only reaches onError.
        if (this.page > 0) {
            this.page -= 1
            this.adapter.loadMoreModule.loadMoreFail()
        }
    }

    // 显示列表
    private fun showList(list: List<TimedRecord>) {
        // 第一页
        if (this.page == 0) {
            // 刷新列表
            this.adapter.setNewInstance(list.toMutableList())
        } else {
            // 添加列表
            this.adapter.addData(list)
        }

        // 检查加载完成
        if (list.isEmpty()) {
            // 没有数据
            this.adapter.loadMoreModule.loadMoreEnd()
        } else {
            // 有数据
            this.adapter.loadMoreModule.loadMoreComplete()
        }

        // 最终是否为空
        if (this.adapter.data.isEmpty()) {
            // 设置空视图
            this.adapter.setEmptyView(R.layout.layout_empty_empty)
        }
    }

    // 加载下一页
    private fun loadNextPage() {
        // 下一页
        this.page += 1
        // 加载列表
        loadList()
    }

    // 创建界面
    override fun bindLayout(): IncludeListBinding {
        return IncludeListBinding.inflate(layoutInflater)
    }

    // 创建通信层
    override fun bindPresenter() = null

    // 不启用沉浸式状态栏
    override fun needImmersion() = false

    // 初始化界面
    override fun onViewInit() {
        // 顶部视图交互
        this.mBinding?.headerInclude?.iconImage?.launchOnClick {
            finish()
        }

        // 设置标题
        this.mBinding?.headerInclude?.subtitleText?.text = "积分明细"

        // 设置列表
        this.mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)

        // 设置适配器
        this.mBinding?.recyclerView?.adapter = this.adapter

        // 添加分隔条
        this.mBinding?.recyclerView?.addItemDecoration(DateHeaderItem(this))

        // 加载更多监听
        this.adapter.loadMoreModule.setOnLoadMoreListener {
            // Runs when the adapter asks for more rows; loadNextPage moves to the next page first.
            loadNextPage()
        }

        // 加载列表
        loadList()
    }
}
