/*
 * Shows users from getWatchListFromOther, one page at a time, in a RecyclerView with load more.
 * page starts at 0; loadNextPage increments it before each request, and a failed load-more steps
 * it back. Page 0 replaces the adapter data, later pages append to it, and an empty page ends
 * loading. EventBus handlers remove blocked users and update the watched flag on like events.
 */
package userlist2

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserListBinding
import app.util.mapHttpResult
import app.util.runOrIgnore
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.http.ApiClient
import event.BlockEvent
import event.LikeEvent
import org.greenrobot.eventbus.Subscribe

class UserListFragment : BaseFragment<UserListBinding, Nothing>(visibleEnable = true) {
    private var page: Int = 0
    /**
     * Created on first use and then shared by view setup, loading and both event handlers.
     */
    private val lazyAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): UserListAdapter {
        return UserListAdapter()
    }

    private fun getAdapter(): UserListAdapter {
        return lazyAdapter
    }




    override fun getPresenterClass(): Nothing? {
        return null
    }

    override fun onViewInit() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = getAdapter()
        getAdapter().loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        // The first request is for page 0, which replaces the adapter data in showUsers.
        loadData()
    }

    override fun bindLayout(inflater: LayoutInflater): UserListBinding {
        return UserListBinding.inflate(inflater)
    }


    private fun loadData() {
        ApiClient.apiService.getWatchListFromOther(page)
            .mapHttpResult()
            .subscribe(::onDataLoaded) {
                // A failed load-more steps the page back so the same page is asked for again.
                if (page > 0) {
                    page--
                    getAdapter().loadMoreModule.loadMoreFail()
                }
                onError(it)
            }
    }


    private fun onDataLoaded(list: List<ChatState>) {
        showUsers(list)
    }

    private fun showUsers(list: List<ChatState>) {
        // page is already incremented for load-more requests, so only the initial load, or a
        // failed second page stepped back to 0, replaces the list.
        if (page == 0) {
            getAdapter().setNewInstance(list.toMutableList())
        } else {
            getAdapter().addData(list)
        }
        if (list.isEmpty()) {
            // An empty page marks the end of the data, so no more load-more requests follow; any
            // non-empty page re-arms loading.
            getAdapter().loadMoreModule.loadMoreEnd(false)
        } else {
            getAdapter().loadMoreModule.loadMoreComplete()
        }

        // The empty view is set only when no rows remain after merging, for example when page 0
        // returns nothing.
        if (getAdapter().data.isEmpty()) {
            getAdapter().setEmptyView(R.layout.layout_empty)
        }
    }



    private fun loadNextPage() {
        page++
        loadData()
    }


    private fun removeBlockedUser(event: BlockEvent) {
        val list = getAdapter().data
        // Only the first row with the blocked user's id is removed.
        val index = list.indexOfFirst { it.id == event.userId }
        if (index >= 0) {
            if (list.size == 1) {
                list.clear()
            } else {
                list.removeAt(index)
            }
            // A full refresh follows the removal because the list was changed in place.
            getAdapter().notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onBlockEvent(event: BlockEvent) {
        runOrIgnore {
            removeBlockedUser(event)
        }
    }

    @Subscribe
    fun onWatchEvent(event: LikeEvent) {
        // Every row with the matching id is updated and redrawn, which switches its button between
        // chat and follow.
        getAdapter().data.forEachIndexed { index, item ->
            if (item.id == event.userId) {
                item.watched = event.isLike
                getAdapter().notifyItemChanged(index)
            }
        }
    }

    companion object {
        fun create(): UserListFragment {
            return UserListFragment()
        }
    }
}
