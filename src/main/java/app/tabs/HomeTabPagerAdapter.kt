/*
 * Builds the pages of HomeTabsFragment's pager from integer keys, each wrapped in an ItemWrapper
 * for ListFragmentAdapter.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.live.ViewBindingFragment
import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter

/**
 * HomeTabsFragment 的分页适配器
 */
class HomeTabPagerAdapter(
    manager: FragmentManager, lifecycle: Lifecycle,
    pagerList: MutableList<Int>
) : ListFragmentAdapter<Int>(manager, lifecycle, pagerList.map { ItemWrapper(it) }) {
    companion object {}

    // Keys 0, 1 and 2 each pick a UserListFragment from a different package; HomeTabsFragment
    // passes exactly 0, 1 and 2, so the else branch only serves other keys.
    override fun createPageFragment(item: Int): Fragment = when (item) {
        1 -> app.ui.watchlist.UserListFragment.newInstance()
        2 -> user.list.UserListFragment.newInstance()
        0 -> app.user.list.UserListFragment.create()
        else -> ViewBindingFragment.FACTORY.create() // 其它的随便给一个
    }
}
