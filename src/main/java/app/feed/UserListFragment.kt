/*
 * Shows a refreshable feed list whose mode and user values come from the fragment arguments, and
 * passes both to the presenter on load-more and refresh.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.RefreshRecyclerBinding

class UserListFragment : BaseFeedFragment<RefreshRecyclerBinding>() {

    /**
     * Read once from the arguments written by newInstance; a missing value falls back to 3 here
     * and to 0 for user.
     */
    private val mode by lazy { arguments?.getInt("mode", 3) ?: 3 }

    private val user by lazy { arguments?.getInt("user", 0) ?: 0 }

    override fun bindLayout(inflater: LayoutInflater) = RefreshRecyclerBinding.inflate(inflater)

    override fun getRecyclerView() = binding?.recyclerView
    override fun getRefreshLayout() = binding?.refreshLayout
    override fun getFeedType() = mode
    override fun getTopicId() = user

    override fun loadData() {
        presenter?.loadMore(mode, user)
    }

    /**
     * The base refresh runs first, then the presenter reloads with the same mode and user.
     */
    override fun refresh() {
        super.refresh()
        presenter?.refresh(mode, user)
    }

    companion object {
        fun newInstance(mode: Int, user: Int): UserListFragment {
            val fragment = UserListFragment()
            fragment.arguments = Bundle().apply {
                putInt("mode", mode)
                putInt("user", user)
            }
            return fragment
        }
    }
}
