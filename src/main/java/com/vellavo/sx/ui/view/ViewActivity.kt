/*
 * Shows a swipeable pager over a list of TabItems passed in the launch intent, starting at a
 * chosen position and keeping a "current/total" label in step with the page. start packs the
 * position and list into extras. onViewInit reads them, clamps the start index, installs a
 * TabFragmentAdapter with each item wrapped in ItemWrapper, and registers a page callback that
 * rewrites the label. onDestroy unregisters that callback, which is created once and cached so
 * both calls use the same instance.
 */
package com.vellavo.sx.ui.view

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentPagerBinding
import app.player.TabFragmentAdapter
import app.player.TabItem
import app.util.tryAction as launchSafely
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.photopicker.base.ItemWrapper
import java.util.ArrayList

class ViewActivity : BaseActivity<LoadingView, Nothing, FragmentPagerBinding>() {

    companion object {
        // Single character derived from the application's cached flags
        fun getKeyChar() = (((ShixinApplication.instance.cachedFlags shl 4) + 9).toChar()).toString()

        fun start(context: Context?, position: Int, list: ArrayList<TabItem>?) {
            // A null or empty list launches nothing, since onViewInit would finish at once on an
            // empty list anyway.
            if (list.isNullOrEmpty()) return
            context?.run {
                val intent = Intent(context, ViewActivity::class.java)
                intent.putExtra("bundle_1", position)
                intent.putParcelableArrayListExtra("bundle_media", list)
                startActivity(intent)
            }
        }
    }

    /**
     * Read once on first access; it stays empty if the extra is missing or the block does not
     * assign it.
     */
    private val mediaList: List<TabItem> by lazy {
        var list: List<TabItem> = emptyList()
        launchSafely {
            list = intent?.getParcelableArrayListExtra<TabItem>("bundle_media") ?: emptyList()
        }
        list
    }

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Returns the cached instance after the first call, so onDestroy removes exactly the object
     * that was registered.
     */
    private fun getPageChangeCallback(): ViewPager2.OnPageChangeCallback =
        pageChangeCallback ?: object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding?.label?.text = "${position + 1}/${mediaList.size}"
            }
        }.also { pageChangeCallback = it }

    override fun bindLayout() = FragmentPagerBinding.inflate(layoutInflater)
    override fun bindPresenter() = null
    override fun getStatusNeedPaddingViews() = arrayOf<View?>(mBinding?.container)

    override fun onDestroy() {
        launchSafely {
            // A null callback means onViewInit returned early, so there is nothing to unregister.
            val c = pageChangeCallback ?: return@launchSafely
            mBinding?.pager?.unregisterOnPageChangeCallback(c)
        }
        super.onDestroy()
    }

    override fun onViewInit() {
        // This must come before the clamp: with zero items, coerceAtMost(-1) would give a start of
        // -1.
        if (mediaList.isEmpty()) return finish()
        // Out-of-range positions are pulled into range; with 5 items, 7 becomes 4 (label "5/5")
        // and -2 becomes 0 (label "1/5").
        val start = (intent?.getIntExtra("bundle_1", 0) ?: 0)
            .coerceAtLeast(0)
            .coerceAtMost(mediaList.size - 1)
        // The callback is registered only after setCurrentItem, so the first label is written
        // here.
        mBinding?.label?.text = "${start + 1}/${mediaList.size}"
        mBinding?.pager?.adapter = TabFragmentAdapter(supportFragmentManager, lifecycle,
            mediaList.map { ItemWrapper(it) }.toMutableList())
        mBinding?.pager?.setCurrentItem(start, false)
        mBinding?.pager?.registerOnPageChangeCallback(getPageChangeCallback())
    }
}
