/*
 * Turns page keys into fragments for the feed pager: key 0 gives a topic page, 1 the feed list, 5
 * the nearby page, and any other key also falls back to a topic page.
 */
package app.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter

class FeedPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    pagerList: List<Int>,
) : ListFragmentAdapter<Int>(
    manager, lifecycle, pagerList.map { ItemWrapper(it) }) {

    override fun createPageFragment(page: Int): Fragment {

        return when (page) {
            0 -> TopicFragment.create()
            1 -> FeedListFragment.newInstance()
            5 -> NearbyFragment.create()
            else -> TopicFragment.create()
        }
    }
}
