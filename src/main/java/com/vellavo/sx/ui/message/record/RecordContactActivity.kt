/*
 * Hosts a four-page contact pager under a tab bar and keeps the two in sync in both directions.
 * Selecting a tab moves the pager, and a page change selects the matching tab through a cached
 * callback. The starting position comes from the intent's "type" extra, read once. Every switch
 * jumps without smooth scrolling, and the callback is unregistered in onDestroy.
 */
package com.vellavo.sx.ui.message.record

import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding
import contact.ContactPagerAdapter
import app.util.runOnMainThread
import app.util.setNotFastClickListener
import com.vellavo.photopicker.base.BaseActivity

class RecordContactActivity : BaseActivity<Any, Void, TabPagerBinding>() {
    override fun bindPresenter(): Void? {
        return null
    }

    override fun bindLayout(): TabPagerBinding {
        return TabPagerBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so the extra is read on first use and setTab and selectInitialTab see the same value.
     */
    private val lazyType = lazy { readType() }

    override fun onViewInit() {
        mBinding?.imageTextCellContainerInclude?.labelText?.text = "通讯录"
        mBinding?.imageTextCellContainerInclude?.iconImage.setNotFastClickListener { finishActivity(this) }

        mBinding?.viewpager?.adapter = ContactPagerAdapter(
            supportFragmentManager, lifecycle, listOf(0, 1, 2, 3)
        )
        mBinding?.viewpager?.registerOnPageChangeCallback(getPageCallback())
        // Titles are indexed like the pager positions, because the tab callback passes its
        // position straight to setCurrentItem.
        val tabTitles =
            listOf("聊过", "我喜欢", "喜欢我", "好友")
        mBinding?.commonTab?.setTab(tabTitles, getInitialType())
        mBinding?.commonTab?.setTabSelectedCallback { position ->
            selectTab(this, position)
        }

        runOnMainThread {
            selectInitialTab(this)
        }
    }


    private fun finishActivity(activity: RecordContactActivity) {
        activity.finish()
    }

    private fun selectInitialTab(activity: RecordContactActivity) {
        mBinding?.viewpager?.setCurrentItem(getInitialType(),false)
    }

    private fun selectTab(activity: RecordContactActivity, i: Int) {
        mBinding?.viewpager?.setCurrentItem(i,false)
    }

    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    private fun getPageCallback(): ViewPager2.OnPageChangeCallback {
        // Created on first call and then reused, so onDestroy unregisters the same instance
        // registered in onViewInit.
        return pageCallback ?: object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding?.commonTab?.selectTab(position)
            }
        }.also {
            pageCallback = it
        }
    }

    private fun unregisterCallback(activity: RecordContactActivity, pageCallback: ViewPager2.OnPageChangeCallback) {
        activity.mBinding?.viewpager?.unregisterOnPageChangeCallback(pageCallback)
    }

    private fun getInitialType(): Int {
        return lazyType.value
    }

    private fun readType(): Int {
        // A missing extra or a null intent both give 0, the first tab; type 2 opens the third tab.
        // Values outside 0..3 are not checked here.
        return intent?.getIntExtra("type", 0) ?: 0
    }

    override fun needImmersion(): Boolean {
        return false
    }


    override fun onDestroy() {
        // Unregisters only if a callback was ever created.
        pageCallback?.let { pageCallback ->
            runOnMainThread {
                unregisterCallback(this, pageCallback)
            }
        }
        super.onDestroy()
    }

    companion object Launcher

}
