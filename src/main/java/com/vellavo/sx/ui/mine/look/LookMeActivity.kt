/*
 * Lists the users who viewed the current user, paged through VisitorPresenter. onViewInit shows a
 * loading popup and calls refresh. Results arrive in showVisitors, where a refresh replaces the
 * list and other pages are appended; showEmpty marks the load as failed. A BlockEvent removes the
 * blocked user, and the empty view appears whenever the list ends up empty.
 */
package com.vellavo.sx.ui.mine.look

import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityLookMeBinding
import app.session.AppPrefs
import app.session.UserSession
import app.util.runOnMainThread
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.view.LoadMoreView
import event.BlockEvent
import visitor.VisitorAdapter
import visitor.VisitorPresenter
import visitor.VisitorView

/**
 * 谁看过我
 */
class LookMeActivity : BaseActivity<VisitorView, VisitorPresenter, ActivityLookMeBinding>(true),
    VisitorView {

    /**
     * Kept so that presenter callbacks and block events can reach the list; it is null until
     * onViewInit runs.
     */
    private var adapter: VisitorAdapter? = null

    override fun bindPresenter(): VisitorPresenter = VisitorPresenter()

    override fun needImmersion(): Boolean = false

    override fun onViewInit() {
        mBinding?.header?.labelText?.setText("谁看了我")
        setNotFastClickListener(mBinding?.header?.iconImage) {
            finish()
        }
        mBinding?.let { binding ->
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = VisitorAdapter(this).also {
                adapter = it
                it.loadMoreModule.loadMoreView = LoadMoreView()
                it.loadMoreModule.setOnLoadMoreListener {
                    // Reaching the end of the list asks the presenter for the next page.
                    presenter?.loadMore()
                }
            }
            binding.refreshLayout.setOnRefreshListener {
                presenter?.refresh()
            }
        }

        showLoadingPopup()
        presenter?.refresh()

        // Stores the visit count at the moment the page opens under a prefixed preference key, or
        // 0 when no user is loaded.
        val count = UserSession.user?.browsedNum ?: 0
        AppPrefs.savePrefixedInt("last.look.num", count)
    }

    override fun bindLayout(): ActivityLookMeBinding {
        return ActivityLookMeBinding.inflate(layoutInflater)
    }

    override fun showVisitors(users: List<UserInfo>, isRefresh: Boolean) {
        dismissLoadingPopup()
        mBinding?.refreshLayout?.finishRefresh()
        // A refresh replaces the whole list with a copy of users; otherwise the page is appended.
        if (isRefresh) {
            adapter?.setNewInstance(users.toMutableList())
        } else {
            adapter?.addData(users)
        }
        // An empty page marks paging as ended; for example, a third page with 0 users stops
        // further load-more requests.
        if (users.isEmpty()) {
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }

        // Checked after the update, so a refresh with no users shows the empty layout.
        if (adapter?.data.isNullOrEmpty()) {
            adapter?.setEmptyView(R.layout.layout_empty_view)
        }
    }

    override fun showEmpty() {
        dismissLoadingPopup()
        runOnMainThread {
            // Marks the pending load-more as failed and stops the pull-to-refresh spinner.
            adapter?.loadMoreModule?.loadMoreFail()
            mBinding?.refreshLayout?.finishRefresh()
        }
    }

    @Subscribe
    fun onBlockEvent(event: BlockEvent) {
        runOnMainThread {
            // Finds the first visitor whose id matches the blocked user; an index of -1 or a null
            // adapter leaves the list unchanged.
            val index = adapter?.data?.indexOfFirst { event.userId == it.id }
            if (index != null && index >= 0) {
                adapter?.removeAt(index)
                if (adapter?.data.isNullOrEmpty()) {
                    adapter?.setEmptyView(R.layout.layout_empty_view)
                }
            }
        }
    }

    /** Called as LookMeActivity.start(...) and .launcher.launch(...). */
    companion object launcher {
        /**
         * Alias for start, so both names open the same page, and a null context does nothing.
         */
        fun launch(context: Context?) = start(context)

        /**
         * 谁看过我
         */
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, LookMeActivity::class.java))
            }
        }
    }
}
