package app.player

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.vellavo.photopicker.base.ItemWrapper
import com.vellavo.photopicker.base.ListFragmentAdapter

class TabFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, list: List<ItemWrapper<TabItem>>) : ListFragmentAdapter<TabItem>(fragmentManager, lifecycle, list, false){

    override fun createPageFragment(tab: TabItem): Fragment {
        // Selected tabs get a player. Others get an image viewer, where a null title becomes an
        // empty path.
        return if (tab != null && tab.isSelected()) {
            PlayerFragment.create(tab.title)
        } else {
            ViewImageFragment.newInstance(tab?.title)
        }
    }

}
