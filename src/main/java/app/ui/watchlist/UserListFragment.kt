/*
 * Shows a paged, pull-to-refresh list of the users this account watches, backed by
 * UserListPresenter. onViewInit creates the adapter and then asks for the first page. The
 * presenter answers through showUsers or finishLoading, which settle the refresh and load-more
 * states. The EventBus handlers patch the list in place when a user is blocked or a like state
 * changes.
 */
package app.ui.watchlist

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentWatchListBinding
import app.util.runOnMainThread as runOnMain
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.ChatState
import event.BlockEvent
import event.LikeEvent
import org.greenrobot.eventbus.Subscribe

class UserListFragment : BaseFragment<UserListView, UserListPresenter, FragmentWatchListBinding>(true),
    UserListView {
    companion object{
        fun newInstance(): UserListFragment {
            return UserListFragment()
        }
    }

    /**
     * This stays null until onViewInit runs, so every use is null-safe.
     */
    private var adapter: UserListAdapter? = null

    override fun bindLayout(inflater: LayoutInflater): FragmentWatchListBinding {
        return FragmentWatchListBinding.inflate(inflater)
    }

    override fun bindPresenter(): UserListPresenter {
        return UserListPresenter()
    }

    override fun showUsers(users: MutableList<ChatState>, refresh: Boolean) {
        dismissLoadingPopup()
        runOnMain {
            binding?.refresh?.finishRefresh()
            for (item in users) {
                // Everything on this list is watched by definition, so each item is marked watched
                // before display.
                item.watched = true
            }
            if (refresh) {
                // A copy is passed, so the adapter does not share the list the caller handed in.
                adapter?.setNewInstance(users.toMutableList())
            } else {
                adapter?.addData(users)
            }
            // An empty page means no more data; a non-empty one allows the next load-more.
            if (users.isEmpty()) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            // "!= false" is true when data is empty and also when the adapter is null.
            if (adapter?.data?.isEmpty() != false) {
                adapter?.setEmptyView(R.layout.layout_watch_list_empty)
            }
        }
    }

    override fun finishLoading() {
        dismissLoadingPopup()
        runOnMain {
            adapter?.loadMoreModule?.loadMoreFail()
            binding?.refresh?.finishRefresh()
        }
    }

    @Subscribe
    fun onBlockEvent(event: BlockEvent) {
        runOnMain {
            // Only the first match is removed; -1 from indexOfFirst or a null adapter means
            // nothing is removed.
            val target: Int = adapter?.data?.indexOfFirst { event.userId == it.id } ?: -1
            if (target >= 0) {
                adapter?.removeAt(target)
            }

            if (adapter?.data?.isEmpty() != false) {
                adapter?.setEmptyView(R.layout.layout_watch_list_empty)
            }
        }
    }

    @Subscribe
    fun onWatchEvent(event: LikeEvent) {
        runOnMain {
            adapter?.data?.forEachIndexed { index, it ->
                if (it.id == event.userId) {
                    it.watched = event.isLike
                    runOnMain { adapter?.notifyItemChanged(index) }
                }
            }
        }
    }

    /**
     * The adapter must exist before refresh, or the first showUsers would find nothing to fill.
     */
    override fun onViewInit() {
        binding?.list?.layoutManager = LinearLayoutManager(context)
        binding?.list?.apply {
            adapter = UserListAdapter().also {
                this@UserListFragment.adapter = it
                it.loadMoreModule.setOnLoadMoreListener { presenter?.loadNextPage() }
            }
        }
        binding?.refresh?.apply { setOnRefreshListener { presenter?.refresh() } }
        showLoadingPopup()
        presenter?.refresh()
    }
}
