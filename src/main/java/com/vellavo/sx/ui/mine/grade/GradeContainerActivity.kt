/*
 * Hosts a two-page ViewPager2 under two tabs and opens on the page named by the "type" extra that
 * start puts in the intent. Tab clicks only change the pager's current item, and a single
 * page-change callback keeps the tab alpha in step with whichever page ends up selected. That
 * callback is created once and kept in a field, so onDestroy can unregister the same instance. A
 * help button opens a web page, and user resources are refreshed each time the screen is set up.
 */
package com.vellavo.sx.ui.mine.grade

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.GradeContainerBinding
import app.nav.IntentNav
import app.session.UserResourceManager
import app.util.tryAction as execute
import app.util.setNotFastClickListener
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.WebBrowserActivity
import ui.level.LevelPagerAdapter

class GradeContainerActivity : BaseActivity<LoadingView, Nothing, GradeContainerBinding>() {

    /**
     * Stays null until getPageChangeCallback first runs, then holds the one instance that
     * unregisterPageCallback must remove.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getStatusNeedPaddingViews(): Array<View?>? {
        return arrayOf(mBinding?.statusPadding)
    }

    override fun bindLayout(): GradeContainerBinding {
        return GradeContainerBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun onViewInit() {
        val activity = this
        mBinding?.backButton?.setNotFastClickListener { activity.finish() }

        UserResourceManager.refreshResources(true)

        mBinding?.helpButton.setNotFastClickListener {
            WebBrowserActivity.start(activity, "等级说明",
                    "https://api.sample.example/static/leveltitlename.html")
        }

        // listOf(0, 1) gives the adapter two pages, and positions 0 and 1 are the only ones the
        // tab handlers set.
        mBinding?.viewPager?.adapter = LevelPagerAdapter(supportFragmentManager, lifecycle, listOf(0, 1))

        mBinding?.viewPager?.registerOnPageChangeCallback(getPageChangeCallback())

        // The alpha is set directly because ViewPager2 dispatches no page-selected event when the
        // target equals the current item. ViewPager2 clamps an index beyond the last page, so for
        // example type 5 shows page 1, and updateTabAlpha also marks the second tab.
        val currentIndex = intent.getIntExtra(KEY_TYPE, 0)
        updateTabAlpha(currentIndex)
        // Passing false jumps straight to the page with no scroll animation.
        mBinding?.viewPager?.setCurrentItem(currentIndex, false)

        // Clicks only move the pager, and the tab alpha follows through onPageSelected.
        mBinding?.firstTab.setNotFastClickListener { execute { activity.selectFirstPage() } }
        mBinding?.secondTab.setNotFastClickListener { execute { activity.selectSecondPage() } }
    }

    override fun onDestroy() {
        val activity = this
        // Runs before super.onDestroy so that the callback, which holds this activity, is detached
        // from the pager.
        execute { activity.unregisterPageCallback() }
        super.onDestroy()
    }

    // Created lazily and kept so the same instance can be unregistered later
    private fun getPageChangeCallback(): ViewPager2.OnPageChangeCallback {
        var callback = pageChangeCallback
        if (callback == null) {
            val activity = this
            callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    activity.updateTabAlpha(position)
                }
            }
            pageChangeCallback = callback
        }
        return callback
    }

    /**
     * Any position other than 0 counts as the second tab. For position 1 the first tab gets 0.5
     * and the second gets 1.
     */
    private fun updateTabAlpha(position: Int) {
        if (position == 0) {
            mBinding?.firstTab?.alpha = 1f
            mBinding?.secondTab?.alpha = 0.5f
        } else {
            mBinding?.firstTab?.alpha = 0.5f
            mBinding?.secondTab?.alpha = 1f
        }
    }

    private fun selectFirstPage() {
        mBinding?.viewPager?.currentItem = 0
    }

    private fun selectSecondPage() {
        mBinding?.viewPager?.currentItem = 1
    }

    private fun unregisterPageCallback() {
        pageChangeCallback?.let {
            mBinding?.viewPager?.unregisterOnPageChangeCallback(it)
        }
    }

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * Does nothing when the context is null; otherwise it passes type under KEY_TYPE for
         * onViewInit to read.
         */
        fun start(activity: Context?, type: Int = 0) {
            activity?.let {
                IntentNav.startActivity(
                    it,
                    GradeContainerActivity::class.java,
                    arrayOf(KEY_TYPE to type)
                )
            }
        }
    }
}
