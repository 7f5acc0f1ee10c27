/*
 * Feed list page of type 1: loading more and refreshing both go to the presenter with that type,
 * and the base class gets its list and refresh layout from the binding.
 */
package app.feed

import android.view.LayoutInflater
import app.binding.RefreshListBinding3

class FeedListFragment : BaseFeedFragment<RefreshListBinding3>() {

    companion object {
        fun newInstance(): FeedListFragment {
            return FeedListFragment()
        }
    }

    override fun getFeedType() = 1

    override fun loadData() {
        presenter?.loadMore(getFeedType())
    }

    override fun refresh() {
        super.refresh()
        presenter?.refresh(getFeedType())
    }

    override fun getRecyclerView() = binding?.recyclerList

    override fun getRefreshLayout() = binding?.refreshLayout

    override fun bindLayout(inflater: LayoutInflater): RefreshListBinding3 {
        return RefreshListBinding3.inflate(inflater)
    }
}
