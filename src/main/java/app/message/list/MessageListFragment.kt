/*
 * Shows a paged list of inviters, each with an avatar, a nickname and a creation time, fetched
 * five at a time from the API. onViewInit attaches the adapter, registers the load-more listener
 * and requests page 0; that first result replaces the list. Each later load-more raises the shared
 * page counter before its request and appends what comes back. An empty page ends loading, and a
 * failed request lowers the counter again so the next attempt asks for the same page.
 */
package app.message.list

import android.view.LayoutInflater
import android.widget.ImageView
import app.binding.RecyclerListBinding
import app.util.loadAvatarImage as loadAvatar
import app.util.mapHttpResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.InviterPage
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.LoadMoreView
import java.text.SimpleDateFormat
import java.util.Date

class MessageListFragment : BaseFragment<LoadingView, Nothing, RecyclerListBinding>() {
    companion object {
        fun create(): MessageListFragment {
            return MessageListFragment()
        }
    }

    /**
     * Number of the last page requested; it starts at 0, the page that onViewInit fetches without
     * incrementing.
     */
    private var page = 0

    private val adapter: MessageAdapter by lazy {
        MessageAdapter()
    }

    override fun bindLayout(inflater: LayoutInflater): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater)
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    private fun loadMore() {
        // Incremented before the call, so after the initial page 0 the first load-more requests
        // page 1, the next page 2, and so on.
        ++page
        val call = ApiClient.apiService.getInviter(page, 5)
        call.mapHttpResult().subscribe({
            onMoreLoaded(it)
        }, {
            onMoreError(it)
        })
    }

    private fun onMoreLoaded(k: InviterPage) {
        try {
            adapter.addData(k.data)
            // The data is appended before this check, so an empty page adds nothing and only
            // switches the footer to its end state, which stops further load-more calls.
            if (k.data.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        } catch (e: Exception) {
        }
    }

    private fun onMoreError(e: Throwable) {
        // Rolls the counter back so that a retry asks for the same page: if page 2 fails, page
        // goes back to 1 and the next load-more requests 2 again.
        --page
        try {
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    private fun onFirstLoaded(k: InviterPage) {
        adapter.setList(k.data)
    }

    private fun onFirstError(e: Throwable) {
        // Errors on the first page are ignored
    }

    override fun onViewInit() {
        binding?.recyclerView?.adapter = adapter
        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        val call = ApiClient.apiService.getInviter(page, 5)
        call.mapHttpResult().subscribe({
            onFirstLoaded(it)
        }, {
            onFirstError(it)
        })
    }

    inner class MessageAdapter : BaseQuickAdapter<InviterPage.InviterItem, BaseViewHolder>(R.layout.item_message_wechat), LoadMoreModule {
        /**
         * One formatter per adapter instance; without an explicit locale it uses the device's
         * default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


        override fun convert(holder: BaseViewHolder, item: InviterPage.InviterItem) {
            holder.getView<ImageView>(R.id.ivImage).loadAvatar(item.image_url)
            holder.setText(R.id.tvNick, item.nick_name)
            // create_time is treated as seconds and multiplied by 1000 to get the milliseconds
            // Date expects, so a value of 60 becomes 60000 ms.
            holder.setText(R.id.tvCreateTime, dateFormat.format(Date(item.create_time * 1000)))
        }
    }
}
