/*
 * Shows a paged list of users fetched with getWatchListFromOther. Page 0 loads on view init, and
 * the next page loads each time the adapter asks for more. A failed load-more rolls the page
 * number back. When nothing is loaded, a placeholder appears whose button opens MainActivity page
 * 0. EventBus events for block, match and like change the loaded rows in place. Opening the view
 * also saves the user's touchedNum and posts SilentHolder(0).
 */
package app.likeme

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLikeMeBinding
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.container.MainActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import event.BlockEvent
import event.LikeEvent
import event.MatchEvent
import event.SilentHolder
import app.session.AppPrefs
import app.session.UserSession
import userlist2.UserListAdapter
import app.util.mapHttpResult
import app.util.tryAction as runSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LikeMeFragment : BaseFragment<LoadingView, Nothing, FragmentLikeMeBinding>(true)
{
    
    /**
     * Page requested by loadList. onLoadMore raises it before loading and onListError lowers it
     * again, so a failed page is requested again on the next scroll.
     */
    private var pageNumber = 0
    
    private val adapter by lazy { createAdapter() }
    
    private fun createAdapter(): UserListAdapter
    {
        return UserListAdapter()
    }
    
    private fun loadList()
    {
        mapHttpResult(
            ApiClient.apiService.getWatchListFromOther(pageNumber)
        ).subscribe(
            { list ->
                onListLoaded(list)
            },
            {
                onListError(it)
            }
        )
    }
    
    private fun onListLoaded(list: List<ChatState>)
    {
        showList(list)
    }
    
    private fun onListError(e: Throwable)
    {
        // Only load-more failures roll back. When page 1 fails, the number returns to 0 and the
        // footer shows a failure, while a failed page 0 only reports the error.
        if (pageNumber > 0)
        {
            pageNumber--
            adapter.loadMoreModule.loadMoreFail()
        }
        onError(e)
    }
    
    private fun removeBlockedUser(event: BlockEvent)
    {
        val data = adapter.data
        // Removes only the first row whose id matches, and an unmatched id changes nothing.
        val indexOfFirst = data.indexOfFirst {
            // 事件 ID 相同
            event.userId == it.id
        }
        if (indexOfFirst >= 0)
        {
            // 从列表中移走
            if (data.size == 1)
            {
                data.clear()
            }
            else
            {
                data.removeAt(indexOfFirst)
            }
            adapter.notifyDataSetChanged()
        }
    }
    
    private fun showList(list: List<ChatState>)
    {
        // Page 0 replaces all rows, and later pages append to them.
        if (pageNumber == 0)
        {
            adapter.setNewInstance(list.toMutableList())
        }
        else
        {
            adapter.addData(list)
        }
        // An empty page tells the load-more module there is no more data, while any other page
        // just ends the current load.
        if (list.isEmpty())
        {
            adapter.loadMoreModule.loadMoreEnd()
        }
        else
        {
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Checks all loaded rows rather than just this page, so the placeholder appears only when
        // nothing was loaded at all.
        if (adapter.data.isEmpty())
        {
            adapter.setEmptyView(R.layout.empty_like_me)
            adapter.emptyLayout?.findViewById<TextView>(R.id.load_more)?.let {
                it.onClick {
                    MainActivity.helper.openPage(context, 0)
                }
            }
        }
    }
    
    private fun onLoadMore()
    {
        pageNumber++
        loadList()
    }
    
    override fun bindLayout(inflater: LayoutInflater): FragmentLikeMeBinding
    {
        return FragmentLikeMeBinding.inflate(inflater)
    }
    
    override fun bindPresenter(): Nothing?
    {
        return null
    }
    
    @Subscribe
    fun onBlockEvent(event: BlockEvent)
    {
        runSafely {
            removeBlockedUser(event)
        }
    }
    
    @Subscribe
    fun onMatchEvent(event: MatchEvent)
    {
        adapter.data.forEachIndexed { index, userInfo ->
            // 事件 ID 相同
            if (event.userId == userInfo.id)
            {
                // 好友状态改变
                userInfo.friend = event.isFriend
                // Watched follows the friend state only when the event allows it, while friend is
                // always updated.
                if (event.isWatchEnabled) userInfo.watched = event.isFriend
                adapter.notifyItemChanged(index)
            }
        }
    }
    
    @Subscribe
    fun onWatchEvent(event: LikeEvent)
    {
        adapter.data.forEachIndexed { index, userInfo ->
            // 事件 ID 相同
            if (userInfo.id == event.userId)
            {
                // 改为关注状态
                userInfo.watched = event.isLike
                adapter.notifyItemChanged(index)
            }
        }
    }
    
    override fun onViewInit()
    {
        binding?.recyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(context)
        }
        binding?.recyclerView?.let { rv ->
            rv.adapter = adapter
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        // pageNumber is still 0 here, so this loads the first page.
        loadList()
        // 记录看过！
        val num = UserSession.user?.touchedNum ?: 0
        AppPrefs.savePrefixedInt("last.fan.num", num)
        EventBus.getDefault().post(SilentHolder(0))
    }
    
    companion object
    {
        
        fun newInstance(): LikeMeFragment
        {
            return LikeMeFragment()
        }
    }
}
