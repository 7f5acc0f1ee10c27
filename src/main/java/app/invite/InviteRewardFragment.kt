/*
 * A recycler tab fed straight from ApiClient with no presenter. onViewInit wires the adapter and
 * its load-more trigger, then loadPage fetches page 0. Each successful answer sets page to the
 * index it asked for, and the adapter's load-more state follows has_more.
 */
package app.invite

import android.view.LayoutInflater
import android.widget.ImageView
import app.binding.RecyclerListBinding
import app.util.loadAvatarImage
import app.util.mapHttpResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.chat.entity.InviterBenefitsPage
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.R
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.LoadMoreView

/**
 * The "邀请收益" tab of the invitation screen: what each invited user has earned the inviter
 * (api/invite/v1/inviter_provide_benefits), paged, with more loaded on scroll.
 */
class InviteRewardFragment : BaseFragment<LoadingView, Nothing, RecyclerListBinding>() {

    companion object {
        /**
         * Rows asked for in every request, the first page included.
         */
        private const val PAGE_SIZE = 10

        fun newInstance(): InviteRewardFragment = InviteRewardFragment()
    }

    /** The last page requested; page 0 is fetched in onViewInit. */
    private var page = 0

    private val adapter = RewardAdapter()

    override fun bindLayout(inflater: LayoutInflater): RecyclerListBinding = RecyclerListBinding.inflate(inflater)

    override fun bindPresenter(): Nothing? = null

    override fun onViewInit() {
        binding?.recyclerView?.adapter = adapter
        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        // The listener reads page when it fires, so it always asks for the page after the last one
        // that succeeded.
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage(page + 1) }
        loadPage(0)
    }

    private fun loadPage(index: Int) {
        ApiClient.apiService.getInviterBenefits(index, PAGE_SIZE).mapHttpResult().subscribe({
            // page moves only on success; if page 2 fails, page stays 1 and the next request asks
            // for page 2 again.
            page = index
            // Index 0 replaces the rows, so a reload starts clean; later pages append.
            if (index == 0) adapter.setList(it.data) else adapter.addData(it.data)
            // loadMoreEnd stops further scroll loads, while loadMoreComplete lets the next scroll
            // trigger one.
            if (it.has_more) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
        }, {
            // A failed page is asked for again on the next scroll.
            adapter.loadMoreModule.loadMoreFail()
        })
    }

    class RewardAdapter : BaseQuickAdapter<InviterBenefitsPage.InviterBenefitItem, BaseViewHolder>(R.layout.item_invite_reward),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: InviterBenefitsPage.InviterBenefitItem) {
            holder.getView<ImageView>(R.id.ivImage).loadAvatarImage(item.image_url)
            holder.setText(R.id.tvNick, item.nick_name)
            holder.setText(R.id.tvProfit, item.profit)
        }
    }
}
