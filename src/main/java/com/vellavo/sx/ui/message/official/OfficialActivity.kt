/*
 * Shows a paged list of official messages, requesting pages from DataPresenter and receiving them
 * in showList or onError. The page field is shared state across these paths: refresh resets it to
 * 0, load-more increments it before requesting, showList uses it to choose between replacing and
 * appending, and onError steps it back. Tapping an item either asks the presenter for a topic,
 * which returns through showDetail, or opens a web page, depending on the item's type.
 */
package com.vellavo.sx.ui.message.official

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListRefreshBinding
import app.nav.IntentNav
import app.presenter.DataPresenter
import app.presenter.DataView
import app.session.AppPrefs
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.chat.entity.OfficialMessage
import com.vellavo.chat.entity.Topic
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.ui.feed.topic.TopicActivity

class OfficialActivity : BaseActivity<DataView, DataPresenter, ListRefreshBinding>(), DataView,
    OfficialAdapter.ItemClickListener {
    private val adapter = OfficialAdapter()
    /**
     * Zero-based index of the most recently requested page, so it already names the page in flight
     * when showList or onError runs.
     */
    private var page = 0
    override fun bindPresenter(): DataPresenter {
        return DataPresenter()
    }

    override fun bindLayout(): ListRefreshBinding {
        return ListRefreshBinding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        mBinding?.headerBinding?.labelText?.setText(
            getString(
                R.string.official_title,
                "\u62fe\u5fc3"
            )
        )
        mBinding?.headerBinding?.iconImage.setNotFastClickListener { finish() }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.listener = this
        mBinding?.recyclerView?.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty_view)
        // The counter moves forward before the request, e.g. from 2 to 3, so a failed load-more
        // has to undo it in onError.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            presenter?.loadPage(page)
        }
        mBinding?.refreshLayout?.apply {
            setOnRefreshListener {
                // Resetting to 0 makes showList replace the adapter contents instead of appending
                // to them.
                page = 0
                presenter?.loadPage(page)
            }
        }
        this.presenter?.loadPage(page)
    }

    override fun onItemClick(item: OfficialMessage?) {
        // Type 0 looks the topic up through the presenter, and type 1 opens the item's destination
        // in the browser; a null item or any other type does nothing.
        if (item != null && item.type == 0) {
            presenter?.loadDetail(item.topicId.toInt())
        } else if (item != null && item.type == 1) {
            WebBrowserActivity.start(
                this,
                item.title,
                item.destination,
            )
        }
    }

    /**
     * Receives the topic requested by loadDetail in onItemClick.
     */
    override fun showDetail(topic: Topic) {
        TopicActivity.start(this, topic)
    }

    companion object Launcher {
        fun start(context: Context?) {
            if (context != null) {
                IntentNav.startActivity(context, OfficialActivity::class.java, emptyArray())
            }
        }
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun showList(data: List<OfficialMessage>) {
        if (page == 0) {
            // Only page 0 replaces the data, so a refresh drops earlier pages; later pages are
            // appended below.
            adapter.setNewData(data.toMutableList())
            if (data.isNotEmpty()) {
                // Remember the creation time of the newest message
                AppPrefs.savePrefixedLong("last.official", data[0].createTime)
            }
        } else {
            adapter.addData(data)
        }
        // An empty page ends paging, for example page 3 returning nothing; page then stays at 3
        // until a refresh resets it.
        if (data.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Runs after every result, whether a refresh or a load-more started it, so the refresh
        // indicator stops in both cases.
        mBinding?.refreshLayout?.finishRefresh()
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        // Only a failed load-more steps the page back; a refresh or a tapped topic may fail too.
        if (adapter.loadMoreModule.isLoading && page > 0) page--
        adapter.loadMoreModule.loadMoreFail()
        // Stopped on every error, including failures that have nothing to do with refresh, so the
        // indicator never keeps spinning.
        mBinding?.refreshLayout?.finishRefresh()

    }


}
