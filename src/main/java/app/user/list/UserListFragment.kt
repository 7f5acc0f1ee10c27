/*
 * Shows the friends list with pull-to-refresh and load-more, driven by UserListPresenter through
 * the UserListView callbacks. onViewInit wires up the RecyclerView, the refresh listener and the
 * load-more listener, then shows a loading popup and asks the presenter to refresh. The presenter
 * replies with showUsers or finishLoading. Both close the popup and post the adapter and
 * refresh-layout updates to the main thread. The fragment also receives ThumbState events through
 * EventBus and updates the sweet values of matching rows.
 */
package app.user.list

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding
import app.util.runOnMainThread
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.ChatState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import event.ThumbState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserListFragment : BaseFragment<UserListView, UserListPresenter, RefreshListBinding>(true), UserListView {
    companion object {
        fun create(): UserListFragment {
            return UserListFragment()
        }
    }

    private val adapter: UserAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): UserAdapter {
        return UserAdapter()
    }

    override fun bindLayout(inflater: LayoutInflater): RefreshListBinding {
        return RefreshListBinding.inflate(inflater)
    }

    override fun bindPresenter(): UserListPresenter {
        return UserListPresenter()
    }

    /**
     * The popup is dismissed on the calling thread, while the list changes are posted to the main
     * thread.
     */
    override fun showUsers(users: List<ChatState>, isRefresh: Boolean) {
        dismissLoadingPopup()
        runOnMainThread { onUsersLoaded(isRefresh, users) }
    }

    override fun finishLoading() {
        dismissLoadingPopup()
        runOnMainThread { finishLoadingOnError() }
    }

    /**
     * Runs on request errors and also when the presenter rejects a call because another one is
     * still running; in both cases the refresh spinner stops and the load-more footer shows
     * failure.
     */
    private fun finishLoadingOnError() {
        binding?.refreshLayout?.finishRefresh()
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun onUsersLoaded(isRefresh: Boolean, list: List<ChatState>) {
        binding?.refreshLayout?.finishRefresh()
        if (isRefresh) {
            // A refresh replaces the whole list with a mutable copy, while a later page is
            // appended.
            adapter.setNewInstance(list.toMutableList())
        } else {
            adapter.addData(list)
        }

        // The end state depends on the page just received, not on the list's total size: an empty
        // later page ends paging even when rows are already shown.
        if (list.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

        // Reached, for example, when a refresh returns zero users and leaves the adapter with no
        // data.
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_list_empty)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        presenter?.refresh()
    }

    private fun onLoadMore() {
        presenter?.loadMore()
    }

    private fun onSweetUpdate(it: ThumbState) {
        // Scans every row, because more than one row could share the event's id; each match is
        // updated and redrawn. A flag of true sets the ratio directly, while false or null goes
        // through updateSweet with false.
        for ((index, user) in adapter.data.withIndex()) {
            if (it.feedId == user.id) {
                if (it.flag == true) {
                    user.setSweet(it.ratio)
                } else {
                    user.updateSweet(it.ratio, false)
                }
                adapter.notifyItemChanged(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sweetEvent(it: ThumbState) {
        runOnMainThread { onSweetUpdate(it) }
    }

    override fun onViewInit() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }

        showLoadingPopup()
        presenter?.refresh()
    }
}
