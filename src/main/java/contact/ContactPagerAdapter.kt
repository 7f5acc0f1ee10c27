/*
 * Maps each page value in pagerList to a fragment for the contact pager. The order of the list
 * sets the page order, and the value, not the position, picks the fragment.
 */
package contact

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.live.ViewBindingFragment
import app.likeme.LikeMeFragment
import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter

/**
 * RecordContactActivity 的分页适配器: 0 聊过, 1 我喜欢, 2 喜欢我, 3 好友.
 */
class ContactPagerAdapter(
    manager: FragmentManager, lifecycle: Lifecycle,
    pagerList: List<Int>
) : ListFragmentAdapter<Int>(manager, lifecycle, pagerList.map { ItemWrapper(it) }) {

    // Pages are chosen by item value: chatted (getFriends), liked by me (getWatchListFromSelf),
    // likes me (getWatchListFromOther), intimacy friends (getIntimacyFriends).
    override fun createPageFragment(item: Int): Fragment = when (item) {
        // Values 0 to 3 pick four separate fragments, three of them classes named UserListFragment
        // from different packages. Any other value falls back to a fragment from
        // ViewBindingFragment.FACTORY.
        0 -> app.user.list.UserListFragment.create()
        1 -> app.ui.watchlist.UserListFragment.newInstance()
        2 -> LikeMeFragment.newInstance()
        3 -> user.list.UserListFragment.newInstance()
        else -> ViewBindingFragment.FACTORY.create()
    }
}
