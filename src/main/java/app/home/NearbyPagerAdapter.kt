package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter

/**
 * Each page type is wrapped in an ItemWrapper, and each page is a NearbyFragment built with that
 * type.
 */
class NearbyPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, pagerList: List<Int>) : ListFragmentAdapter<Int?>(manager, lifecycle, pagerList.map { ItemWrapper(it) }) {

    override fun createPageFragment(type: Int?): Fragment {
        // A null type falls back to 3.
        return NearbyFragment.newInstance(type ?: 3)
    }
}
