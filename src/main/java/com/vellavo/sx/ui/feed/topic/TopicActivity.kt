/*
 * Shows a topic's header (name, post count, cover image, optional description) over a two-page
 * list of that topic's feed, and lets the user open the publish screen for the topic. The topic
 * arrives as a Parcelable intent extra written by start and read back in onViewInit, which shows
 * it at once and then asks TopicPresenter to load it by id. The tab bar and ViewPager2 drive each
 * other through two callbacks, and the app bar's scroll offset drives the header MotionLayout's
 * progress. The page callback and offset listener are kept in fields so onDestroy can remove the
 * same instances.
 */
package com.vellavo.sx.ui.feed.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.feed.publish.FeedPublishActivity
import app.binding.CollapsingHeaderBinding
import app.util.applyBlur
import app.util.dpToPx
import app.util.loadCoverImage
import app.util.loadImage
import app.util.runOnMainThread as runOnMain
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.toast.getStatusBarHeight
import topic.TopicPagerAdapter
import topic.TopicPresenter
import topic.TopicView2

class TopicActivity : BaseActivity<TopicView2, TopicPresenter, CollapsingHeaderBinding>(),
    TopicView2 {

    companion object {
        /**
         * The "type" extra carries showPublishEntrance and is read back in onViewInit with a
         * default of true, so only an explicit false hides the bottom bar.
         */
        fun start(context: Context?, topic: Topic, opt: Bundle? = null, showPublishEntrance: Boolean = true) {
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra("topic", topic)
            intent.putExtra("type", showPublishEntrance)
            context?.startActivity(intent, opt)
        }
    }

    /**
     * Kept as a field so removeAppBarListener can pass the same instance that was added.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        runOnMain { updateMotionProgress(verticalOffset) }
    }

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Creates the callback on first call and caches it, so unregisterPageCallback removes the
     * registered instance; if it was never created, nothing is unregistered.
     */
    private fun getPageChangeCallback(): ViewPager2.OnPageChangeCallback {
        return pageChangeCallback ?: object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding?.tabBar?.selectTab(position)
            }
        }.also { pageChangeCallback = it }
    }

    /**
     * Maps the app bar's collapse to MotionLayout progress: verticalOffset is zero or negative, so
     * an offset of -150 with a scroll range of 300 gives 150 / 300 = 0.5.
     */
    private fun updateMotionProgress(verticalOffset: Int) {
        val binding = mBinding ?: return
        val appBarLayout = binding.appBarLayout ?: return
        val totalRange = appBarLayout.totalScrollRange
        mBinding?.motionLayout?.progress = 1.0f * Math.abs(verticalOffset) / totalRange
    }

    override fun bindLayout() = CollapsingHeaderBinding.inflate(layoutInflater)

    override fun bindPresenter() = TopicPresenter()

    private lateinit var topic: Topic

    /**
     * Serves as the view callback and is also called directly from onViewInit; the description
     * footer is hidden when it is null or blank.
     */
    override fun showTopic(topic: Topic) {
        this.topic = topic
        mBinding?.subtitleView?.text = this.topic.name
        if (!this.topic.topicContent.isNullOrBlank()) {
            mBinding?.footerView?.text = this.topic.topicContent
            mBinding?.footerView?.setVisible()
        } else {
            mBinding?.footerView?.setGone()
        }
        mBinding?.titleView?.text = getString(R.string.app_feed_topic_title, this.topic.num)
        mBinding?.avatarImage?.loadCoverImage(this.topic.cover)
        mBinding?.headerImage?.loadImage(this.topic.cover)
    }

    override fun onDestroy() {
        runOnMain { unregisterPageCallback() }
        runOnMain { removeAppBarListener() }
        super.onDestroy()
    }

    private fun unregisterPageCallback() {
        pageChangeCallback?.let {
            mBinding?.viewPager?.unregisterOnPageChangeCallback(it)
        }
    }

    private fun removeAppBarListener() {
        mBinding?.appBarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onViewInit() {
        // Pads the content below the status bar and keeps the collapsed toolbar at least the
        // status bar height plus 86dp tall.
        val offset = getStatusBarHeight(this)
        mBinding?.contentFrame?.setPadding(0,offset,0,0)
        mBinding?.collapsingToolbar?.minimumHeight = offset + this.dpToPx(46 + 40)
        mBinding?.contentFrame?.setNotFastClickListener { finish() }

        mBinding?.bottomBar?.visibility = if (intent.getBooleanExtra("type", true)) View.VISIBLE else View.GONE

        // Without a topic, the screen closes and the rest of the setup is skipped, so nothing
        // after this uses an uninitialised topic.
        topic = intent.getParcelableExtra("topic") ?: run {
            finish()
            return
        }

        showTopic(topic)

        // The two page keys line up with the two tab labels set below, so a tab index equals a
        // page position.
        mBinding?.viewPager?.adapter =
            TopicPagerAdapter(supportFragmentManager, lifecycle, listOf(0, 1), topic.id)

        mBinding?.viewPager?.registerOnPageChangeCallback(getPageChangeCallback())

        mBinding?.tabBar?.setTab(listOf("最热", "最新"))
        mBinding?.tabBar?.setTabSelectedCallback {
            runOnMain { mBinding?.viewPager?.setCurrentItem(it, false) }
        }

        mBinding?.appBarLayout?.addOnOffsetChangedListener(offsetChangedListener)

        applyBlur(mBinding?.blurView, mBinding?.blurTarget)

        mBinding?.bottomBar?.setNotFastClickListener {
            FeedPublishActivity.start(this@TopicActivity, topic)
        }

        // Requested last, after the header already shows the intent's copy of the topic.
        presenter?.loadTopic(topic.id)
    }

}
