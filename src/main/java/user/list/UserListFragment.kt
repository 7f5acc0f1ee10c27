/*
 * Shows the user list and receives the presenter's results through UserListView. A refresh
 * replaces the rows and a load-more page appends them. An empty page ends load-more. Block events
 * remove the matching row. Adapter updates are posted through runOnMainThread.
 */
package user.list

import org.greenrobot.eventbus.Subscribe
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentUserListBinding
import app.util.runOnMainThread
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.ui.message.chat.ChatActivity
import event.BlockEvent

class UserListFragment:BaseFragment<UserListView,UserListPresenter,FragmentUserListBinding>(true),UserListView {

    /**
     * This stays null until onViewInit builds the adapter, and each use of the field goes through
     * ?., so earlier calls do nothing.
     */
    private var adapter:UserListAdapter?=null

    override fun bindLayout(inflater: LayoutInflater): FragmentUserListBinding {
        return FragmentUserListBinding.inflate(inflater)
    }

    override fun bindPresenter(): UserListPresenter  = UserListPresenter()

    /**
     * With refresh the rows are replaced by a mutable copy; otherwise the page is appended. For
     * example, a refresh that returns an empty list clears the rows, ends load-more and shows the
     * empty layout.
     */
    override fun showUserList(list: List<ChatState>, refresh: Boolean) {
        dismissLoadingPopup()
        runOnMainThread {
            binding?.refreshLayout?.finishRefresh()
            if (refresh)
                adapter?.setNewInstance(list.toMutableList())
            else
                adapter?.addData(list)

            if (list.isEmpty())
                adapter?.loadMoreModule?.loadMoreEnd()
            else
                adapter?.loadMoreModule?.loadMoreComplete()

            if (adapter?.data.isNullOrEmpty())
                adapter?.setEmptyView(R.layout.view_list_empty)
        }
    }

    override fun markFreeWarmUsed(userId: Int) {
        runOnMainThread {
            // return@runOnMainThread leaves the outer block at the first matching id, so only that
            // row is cleared and redrawn.
            adapter?.data?.forEachIndexed { index, chatState ->
                if (chatState.id == userId) {
                    chatState.freeWarm = false
                    // The flag was already cleared above, so the redraw makes convert pick the
                    // message button for that row.
                    runOnMainThread {
                        adapter?.notifyItemChanged(index)
                    }
                    return@runOnMainThread
                }
            }
        }
    }

    /**
     * Called on request failure and when a request is already running. It stops the refresh
     * spinner and marks load-more as failed.
     */
    override fun finishLoading() {
        dismissLoadingPopup()
        runOnMainThread {
            binding?.refreshLayout?.finishRefresh()
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }

    @Subscribe
    fun onBlockEvent(event: BlockEvent) {
        runOnMainThread {
            // indexOfFirst returns -1 when no row matches, and a null adapter also falls back to
            // -1, so nothing is removed.
            val position = adapter?.data?.indexOfFirst { event.userId == it.id } ?: -1

            if (position >= 0)
                adapter?.removeAt(position)

            if (adapter?.data.isNullOrEmpty())
                adapter?.setEmptyView(R.layout.view_list_empty)
        }
    }

    /**
     * Load-more and pull-to-refresh are wired before the first refresh. The popup shown here is
     * dismissed by showUserList or finishLoading.
     */
    override fun onViewInit() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.let { recyclerView ->
            val userListAdapter = UserListAdapter(
                {
                    presenter?.sendFreeWarm(it)
                },
                {
                    ChatActivity.startById(context, it)
                }
            )
            adapter = userListAdapter
            userListAdapter.loadMoreModule.setOnLoadMoreListener {
                presenter?.loadMore()
            }
            recyclerView.adapter = userListAdapter
        }

        binding?.refreshLayout?.setOnRefreshListener {
            presenter?.refresh()
        }

        // 首次刷新
        showLoadingPopup()
        presenter?.refresh()
    }


    companion object Factory{
        fun newInstance() = UserListFragment()
    }
}
