/*
 * Builds the pages of a topic screen from a list of page keys, each wrapped in an ItemWrapper for
 * ListFragmentAdapter. Every page is a UserListFragment for the same topicId.
 */
package topic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.feed.UserListFragment
import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter

/**
 * The feed pages of one topic (TopicActivity): page 0 the hottest posts (feed type 3), page 1 the
 * newest (feed type 4), both for topicId.
 */
class TopicPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    pagerList: List<Int>,
    private val topicId: Int
) : ListFragmentAdapter<Int>(manager, lifecycle, pagerList.map { ItemWrapper(it) }) {

    override fun createPageFragment(item: Int): Fragment {
        // Any key other than 1, including 0 or an unexpected value, gets feed type 3.
        return when (item) {
            1 -> UserListFragment.newInstance(4, topicId)
            else -> UserListFragment.newInstance(3, topicId)
        }
    }
}
