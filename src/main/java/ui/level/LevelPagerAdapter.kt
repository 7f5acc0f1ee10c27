/*
 * Supplies the pages of the level screen. Each integer in pagerList is wrapped in an ItemWrapper,
 * and createPageFragment maps 0 to the wealth page and 1 to the charm page.
 */
package ui.level

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import app.live.ViewBindingFragment

import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter

class LevelPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, pagerList: List<Int>) : ListFragmentAdapter<Int>(manager, lifecycle,pagerList.map { ItemWrapper(it) }) {

    companion object {}

    override fun createPageFragment(item: Int): Fragment {
        when (item) {
            0 -> return RichLevelFragment.createFragment()
            1 -> return CharmLevelFragment.createFragment()
        }
        // Any other item value falls back to a fragment from ViewBindingFragment.FACTORY, so an
        // unexpected page number still yields a fragment.
        return ViewBindingFragment.FACTORY.create()
    }
}
