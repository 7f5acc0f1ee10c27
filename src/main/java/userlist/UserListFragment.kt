/*
 * Shows a refreshable, paged list of user audio records and passes pull-to-refresh and load-more
 * requests to UserListPresenter, which answers through onDataLoaded or onLoadFailed. The adapter
 * is created lazily and shared by setup and the callbacks. Callbacks switch to the main thread
 * before touching views or adapter data.
 */
package userlist

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding
import app.util.runOnMainThread
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.UserAudioRecord
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import throttle.ClickThrottle

class UserListFragment: BaseFragment<UserListView, UserListPresenter, RefreshListBinding>(false), UserListView {
    companion object {
        fun newInstance(): UserListFragment {
            return UserListFragment()
        }
    }

    /**
     * The JvmName rename keeps this property's getter from clashing with the private getAdapter()
     * method on the JVM.
     */
    @get:JvmName("adapterValue")
    private val adapter: UserListAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter() = UserListAdapter()

    private fun getAdapter() = adapter

    override fun bindLayout(inflater: LayoutInflater) = RefreshListBinding.inflate(inflater)

    override fun bindPresenter() = UserListPresenter()

    override fun onViewInit() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = getAdapter()
        binding?.refreshLayout
            ?.setOnRefreshListener { refreshData(it) }
        getAdapter().loadMoreModule.setOnLoadMoreListener { loadMoreData() }
        // Item taps pass through ClickThrottle.throttle before the chat is opened.
        getAdapter().setOnItemClickListener { adapter, view, position ->
            ClickThrottle.throttle {
                openChat(adapter, position)
            }
        }
        showLoadingPopup()
        presenter?.refresh()
    }

    private fun refreshData(it: RefreshLayout) {
        presenter?.refresh()
    }

    private fun openChat(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The cast assumes every item is a UserAudioRecord, and userId is converted to Int for
        // ChatActivity.
        val data = adapter.getItem(position) as UserAudioRecord
        ChatActivity.startById(
            context, data.userId.toInt(), data.avatar)
    }

    private fun loadMoreData() {
        presenter?.loadNextPage()
    }

    override fun onDataLoaded(list: List<UserAudioRecord>, loadMore: Boolean) {
        dismissLoadingPopup()
        runOnMainThread {
            binding?.refreshLayout?.finishRefresh()
            // The presenter passes true only for page 0, so a first page replaces the list and
            // later pages are appended.
            if(loadMore) {
                getAdapter().setNewInstance(list.toMutableList())
            } else {
                getAdapter().addData(list)
            }
            // An empty page ends load-more; for example, page 3 returning an empty list shows the
            // end state.
            if(list.isEmpty()) {
                getAdapter().loadMoreModule.loadMoreEnd()
            } else {
                getAdapter().loadMoreModule.loadMoreComplete()
            }
            if(getAdapter().data.isEmpty()) {
                getAdapter().setEmptyView(R.layout.view_no_data)
            }
        }
    }

    override fun onLoadFailed(loadMore: Boolean) {
        dismissLoadingPopup()
        runOnMainThread {
            binding?.refreshLayout?.finishRefresh()
            // This is true only for pages after 0, so a failed first load just stops the refresh
            // indicator.
            if(loadMore) {
                getAdapter().loadMoreModule.loadMoreFail()
            }
        }
    }
}
