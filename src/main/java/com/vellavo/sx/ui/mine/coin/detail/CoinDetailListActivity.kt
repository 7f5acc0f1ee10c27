/*
 * Shows a paged list of coin records, loading one page per getCoinFlow request. The page field is
 * shared by the load-more listener, the request and its result handler. It is raised before each
 * further load and lowered again when that load fails. It also decides whether results replace or
 * extend the list.
 */
package com.vellavo.sx.ui.mine.coin.detail

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContentListBinding
import app.points.PointsHistoryAdapter
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.TimedRecord
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.DateHeaderItem
import app.nav.IntentNav
import app.util.mapHttpResult
import app.util.setNotFastClickListener

class CoinDetailListActivity : BaseActivity<LoadingView, Nothing, ContentListBinding>() {

    private var page = 0

    // 列表适配器
    private val adapter = PointsHistoryAdapter()

    override fun bindLayout() = ContentListBinding.inflate(layoutInflater)

    override fun needImmersion() = false


    /**
     * No presenter is used, so with the Nothing type argument this can only return null.
     */
    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun onViewInit() {
        // 返回
        mBinding?.header?.iconImage.setNotFastClickListener { finish() }
        // 标题
        mBinding?.header?.subtitleText?.text = "金币明细"

        // 列表
        mBinding?.list?.layoutManager = LinearLayoutManager(this)
        mBinding?.list?.adapter = adapter

        mBinding?.list?.addItemDecoration(DateHeaderItem(this))

        // 加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request so loadCoinDetails asks for the next page.
            ++page
            loadCoinDetails()
        }

        loadCoinDetails()
    }

    private fun loadCoinDetails() {
        ApiClient.apiService
            .getCoinFlow(page)
            .mapHttpResult()
            .subscribe({
                showDetails(it)
            }, {
                // Rolls back only later pages: if page 1 fails, page returns to 0, so the next
                // load-more asks for page 1 again.
                if (page > 0) {
                    --page
                    adapter.loadMoreModule.loadMoreFail()
                }
                this.onError(it)
            })
    }

    private fun showDetails(list: List<TimedRecord>) {
        if (page == 0) {
            adapter.setNewInstance(list.toMutableList())
        } else {
            adapter.addData(list)
        }

        // An empty page marks the end of the records and stops further load-more.
        if (list.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

        // Checked on all adapter data, so the empty view appears only when nothing has loaded at
        // all.
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.app_view_empty)
        }
    }

    companion object {
        fun start(context: Context?) {
            if (context != null) {
                IntentNav.startActivity(context, CoinDetailListActivity::class.java, arrayOf())
            }
        }
    }
}
