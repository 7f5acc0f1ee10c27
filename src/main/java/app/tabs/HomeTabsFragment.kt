/*
 * Hosts a three-page pager with three title views acting as tabs. onViewInit installs the adapter,
 * registers a page-change callback and wires the title clicks. Clicks post a page switch to the
 * main thread, and every page change, whether swiped or clicked, restyles the titles through
 * updateTabStyles. The callback is kept in a field so the same instance can be unregistered when
 * the view is destroyed.
 */
package app.tabs

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.binding.PagerBinding
import app.util.postToMain as postOnUi
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment2

internal class HomeTabsFragment : BaseFragment2<PagerBinding, Void>() {
    companion object {
        fun create() = HomeTabsFragment()
    }

    override fun bindLayout(inflater: LayoutInflater) = PagerBinding.inflate(inflater)

    override fun bindPresenter() = null

    private var pageChangeCallback: OnPageChangeCallback? = null

    /**
     * Created on the first call and cached, so repeated calls return one instance and
     * unregisterPageCallback removes the one that was registered.
     */
    private fun getPageChangeCallback() = pageChangeCallback ?: object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabStyles(position)
        }
    }.also { pageChangeCallback = it }

    private fun unregisterPageCallback() {
        pageChangeCallback?.let { getBinding()?.pager?.unregisterOnPageChangeCallback(it) }
    }

    override fun onDestroyView() {
        postOnUi {
            unregisterPageCallback()
        }
        super.onDestroyView()
    }

    override fun onViewInit() {
        getBinding()?.pager?.adapter =
            HomeTabPagerAdapter(
                childFragmentManager,
                lifecycle,
                mutableListOf(0, 1, 2)
            )
        getBinding()?.pager?.registerOnPageChangeCallback(getPageChangeCallback())
        // The names cross over: titleTwo selects page 0 and titleOne selects page 1, while
        // titleThree selects page 2.
        getBinding()?.titleTwo.setNotFastClickListener { clickTab0() }
        getBinding()?.titleOne.setNotFastClickListener { clickTab1() }
        getBinding()?.titleThree.setNotFastClickListener { clickTab2() }
        // Paints the titles for page 0 at start, matching the pager's default first item.
        updateTabStyles(0)
    }

    private fun clickTab0() {
        postOnUi {
            selectPage0()
        }
    }

    private fun selectPage0() {
        getBinding()?.pager?.currentItem = 0
    }

    private fun clickTab1() {
        postOnUi {
            selectPage1()
        }
    }

    private fun selectPage1() {
        getBinding()?.pager?.currentItem = 1
    }

    private fun clickTab2() {
        postOnUi {
            selectPage2()
        }
    }

    private fun selectPage2() {
        getBinding()?.pager?.currentItem = 2
    }

    private fun updateTabStyles(selected: Int) {
        styleTab(getBinding()?.titleTwo, selected == 0)
        styleTab(getBinding()?.titleOne, selected == 1)
        styleTab(getBinding()?.titleThree, selected == 2)
    }

    private fun styleTab(view: TextView?, isSelected: Boolean) {
        view?.apply {
            // A selected title gets dark #333333 text plus the bg_69cf50_15 background; an
            // unselected one gets #999999 text and resource 0, which clears the background.
            val color = if (isSelected) "#333333" else "#999999"
            setTextColor(Color.parseColor(color))
        }
        view?.apply { setBackgroundResource(if (isSelected) R.drawable.bg_69cf50_15 else 0) }
    }
}
