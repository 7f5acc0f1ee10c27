/*
 * Shows one teen-mode feed passed in the Intent under the "feed" key, with its title, its content
 * and a ViewPager of its photos above a page indicator. start() leaves the extra out when the feed
 * is null, and onViewInit then closes the screen. The page listener keeps the indicator in step
 * with the pager and is removed in onDestroy. Each pager page loads a thumbnail and, on click,
 * opens the image viewer at that page.
 */
package com.vellavo.sx.ui.teenmode

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.FeedDetailBinding
import app.util.loadThumbnail
import app.util.runOnMainThread
import app.util.setNotFastClickListener
import app.util.showImageVideoViewer
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.TeenModeFeed

/**
 * 青少年模式 - Feed 详情页面
 *
 * 中文说明：
 * - 展示单条 Feed 的完整信息，包括标题、内容、图片轮播
 * - 从 Intent 中获取 TeenModeFeed 数据
 */
class TeenModeFeedDetailActivity : BaseActivity<LoadingView, Nothing, FeedDetailBinding>() {

    /**
     * This is held as a single instance so that onDestroy removes the same object that onViewInit
     * registered.
     */
    private val pageListener = PageChangeListener()

    companion object {
        fun start(context: Context?, feed: TeenModeFeed?) {
            context?.startActivity(Intent(context, TeenModeFeedDetailActivity::class.java).apply {
                feed?.let { putExtra("feed", it) }
            })
        }
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun bindLayout(): FeedDetailBinding {
        return FeedDetailBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun onDestroy() {
        runOnMainThread {
            mBinding?.viewPager?.removeOnPageChangeListener(pageListener)
        }
        super.onDestroy()
    }

    override fun onViewInit() {
        runOnMainThread {
            // A missing extra gives null here, which closes the activity before any view is bound.
            val feed = intent?.getParcelableExtra<TeenModeFeed>("feed")
            if (feed == null) {
                finish()
                return@runOnMainThread
            }

            mBinding?.closeButton.setNotFastClickListener { finish() }
            mBinding?.titleText?.text = feed.title ?: ""
            mBinding?.contentText?.text = feed.content ?: ""
            val photos = feed.photos ?: emptyList<String>()
            // The indicator is sized to the photo count and reset to the first page before the
            // adapter is attached. With no photos its count is zero and the pager has no pages.
            mBinding?.indicator?.setCount(photos.size)
            mBinding?.indicator?.setCurrentIndex(0)
            mBinding?.viewPager?.adapter = PhotoPagerAdapter(photos, this@TeenModeFeedDetailActivity)
            mBinding?.viewPager?.addOnPageChangeListener(pageListener)
        }
    }

    /**
     * onPageSelected forwards the new position to the indicator, while scroll offsets and state
     * changes are ignored.
     */
    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            runOnMainThread {
                mBinding?.indicator?.setCurrentIndex(position)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * 照片查看器适配器
     */
    class PhotoPagerAdapter(
        private val photos: List<String>,
        private val activity: TeenModeFeedDetailActivity
    ) : PagerAdapter() {

        /**
         * Each photo path maps to one page. The page view itself is the key object, which is why
         * isViewFromObject compares by equality and destroyItem casts the object back to a View.
         */
        override fun getCount(): Int = photos.size

        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated with no parent and added to the container by hand. Binding is
            // handed to runOnMainThread rather than done inline.
            val photoView = View.inflate(activity, R.layout.item_photo_img, null)
            runOnMainThread {
                bindPhoto(photos, position, photoView, activity)
            }
            container.addView(photoView)
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        private fun bindPhoto(list: List<String>, i: Int, view: View, activity: TeenModeFeedDetailActivity) {
            val filePath = list[i]
            with(view) {
                val previewImg = findViewById<ImageView>(R.id.preview_img)
                previewImg.loadThumbnail(filePath)
                // The listener covers the whole page view, not only the image. It captures this
                // page's index and the full list, so the viewer opens at the tapped photo.
                setNotFastClickListener {
                    onPhotoClick(activity, this, i, list)
                }
            }
        }

        /**
         * 处理图片点击事件
         */
        private fun onPhotoClick(
            activity: TeenModeFeedDetailActivity,
            view: View,
            i: Int,
            list: List<String>
        ) {
            runOnMainThread {
                openViewer(activity, view, i, list)
            }
        }

        /**
         * 打开图片查看器
         */
        private fun openViewer(activity: TeenModeFeedDetailActivity, rootView: View, position: Int, list: List<String>) {
            // This returns quietly if the page has no preview_img; otherwise the viewer gets that
            // ImageView, the index and every path.
            val previewImg = rootView.findViewById<ImageView>(R.id.preview_img) ?: return
            activity.showImageVideoViewer(previewImg, position, list) { _, _ ->
                onViewerPageChanged()
            }
        }

        /**
         * 图片查看器回调，无需处理
         */
        private fun onViewerPageChanged() {

        }
    }
}
