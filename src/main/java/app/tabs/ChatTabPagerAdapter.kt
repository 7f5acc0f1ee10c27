/*
 * Turns the integer keys passed in into pages of the message tab pager: each key is wrapped in an
 * ItemWrapper for ListFragmentAdapter, and createPageFragment builds the fragment for it.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.conversation.ConversationListFragment
import app.live.ViewBindingFragment
import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter
import userlist.UserListFragment

/**
 * 消息Tab页组件
 * 1. 第1页：消息
 * 2. 第2页：好友
 * 3. 第3页：通话
 */
class ChatTabPagerAdapter(
    manager: FragmentManager, lifecycle: Lifecycle,
    pagerList: MutableList<Int>
) : ListFragmentAdapter<Int>(manager, lifecycle, pagerList.map { ItemWrapper(it) }) {
    companion object {}

    // Key 0 gives the conversation list, 1 the home tabs and 2 the user list; any other key gets a
    // ViewBindingFragment from its factory.
    override fun createPageFragment(item: Int): Fragment = when (item) {
        0 -> ConversationListFragment.create()
        1 -> HomeTabsFragment.create()
        2 -> UserListFragment.newInstance()
        else -> ViewBindingFragment.FACTORY.create() // 其它的随便给一个
    }
}
