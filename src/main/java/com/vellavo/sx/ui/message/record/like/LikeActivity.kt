/*
 * Shows a paged list of users in one of two modes, chosen by a boolean extra that start passes in.
 * onViewInit builds the adapter, wires pull-to-refresh and load-more to the presenter with that
 * same flag, and then runs the first refresh. The presenter answers through onPageLoaded or
 * onLoadSkipped, which replace or append rows and settle the refresh and load-more states.
 * EventBus handlers for BlockEvent and LikeEvent change rows in place. updateEmptyView picks the
 * empty layout whenever the list has no data.
 */
package com.vellavo.sx.ui.message.record.like

import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LikeBinding
import app.pagedlist.ListPresenter
import app.pagedlist.PageListView
import app.util.runOnMainThread as runOnMain
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.ui.container.MainActivity
import event.BlockEvent
import event.LikeEvent
import org.greenrobot.eventbus.ThreadMode
import userlist2.UserListAdapter

class LikeActivity : BaseActivity<PageListView, ListPresenter, LikeBinding>(true), PageListView {

    companion object {
        /**
         * Does nothing when context is null; the flag goes under the "type" extra that the lazy
         * type property reads back.
         */
        fun start(context: Context?, type: Boolean) {
            context?.let {
                val starter = Intent(context, LikeActivity::class.java)
                starter.putExtra("type", type)
                context.startActivity(starter)
            }
        }
    }

    // 喜欢的人还是我喜欢
    private val type: Boolean by lazy {
        // Falls back to false, the "我喜欢" mode, when there is no intent or no extra.
        intent?.getBooleanExtra("type", false) ?: false
    }

    private var adapter: UserListAdapter? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockEvent(event: BlockEvent) {
        runOnMain {
            // Only the first row with a matching id is removed; a null adapter or no match gives
            // -1 and leaves the list as it is.
            val index = adapter?.data?.indexOfFirst { event.userId == it.id } ?: -1
            if (index >= 0) {
                adapter?.removeAt(index)
            }
            // Runs even when no row was removed, so blocking the last row still brings up the
            // empty layout.
            updateEmptyView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchEvent(event: LikeEvent) {
        runOnMain {
            adapter?.data?.forEachIndexed { i, item ->
                if (item.id == event.userId) {
                    // The item is changed in place and only its position is redrawn; returning
                    // from the outer runOnMain lambda ends the scan after the first match.
                    item.watched = event.isLike
                    runOnMain {
                        adapter?.notifyItemChanged(i)
                    }
                    return@runOnMain
                }
            }
        }
    }

    override fun onPageLoaded(list: List<ChatState>, refresh: Boolean) {
        dismissLoadingPopup()
        runOnMain {
            mBinding?.refreshLayout?.finishRefresh()
            // A refresh replaces the rows with a mutable copy of the page; any other load appends
            // to them.
            if (refresh) {
                adapter?.setNewInstance(list.toMutableList())
            } else {
                adapter?.addData(list)
            }
            //没有数据了
            if (list.isEmpty()) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                // Any non-empty page turns load-more back on, so the list only counts as finished
                // once a page comes back empty.
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            updateEmptyView()
        }
    }

    override fun onLoadSkipped() {
        dismissLoadingPopup()
        runOnMain {
            mBinding?.refreshLayout?.finishRefresh()
            // A skipped load is reported to load-more as a failure, so the user can retry; the
            // rows are not touched.
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }

    override fun bindLayout(): LikeBinding {
        return LikeBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): ListPresenter {
        return ListPresenter()
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun onViewInit() {
        mBinding?.header?.labelText?.text = if (type) "喜欢我" else "我喜欢"
        mBinding?.header?.iconImage.setNotFastClickListener {
            finish()
        }
        mBinding?.refreshLayout?.setOnRefreshListener { _ ->
            presenter?.refresh(type)
        }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        mBinding?.recyclerView?.let { recyclerView ->
            val userListAdapter = UserListAdapter()
            adapter = userListAdapter
            // Refresh and load-more both pass the same type, so the presenter pages the list that
            // the header names.
            userListAdapter.loadMoreModule.setOnLoadMoreListener { presenter?.loadMore(type) }
            recyclerView.adapter = userListAdapter
        }
        // This popup is dismissed by whichever of onPageLoaded or onLoadSkipped runs.
        showLoadingPopup()
        presenter?.refresh(type)
    }

    private fun updateEmptyView() {
        // This is also true when the adapter is null; in that case the setEmptyView calls do
        // nothing.
        if (adapter?.data.isNullOrEmpty()) {
            if (type) {
                //“喜欢我的人”页面
                this.adapter?.setEmptyView(R.layout.layout_fresh_empty_watch_me)
                return
            }
            //“我喜欢的人”页面
            this.adapter?.setEmptyView(R.layout.layout_fresh_empty_me_watch)
            // Only the "我喜欢" empty layout gets a button, and it opens MainActivity with 1.
            adapter?.emptyLayout?.findViewById<TextView>(R.id.buttonView)
                ?.setNotFastClickListener {
                    MainActivity.start(this, 1)
                }
        }
    }
}
