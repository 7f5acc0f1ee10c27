/*
 * Hosts three feed pages in a ViewPager2 kept in step with a tab strip, and shows an upload banner
 * driven by VideoPublisher callbacks. onViewInit registers the companion with EventBus, adds the
 * upload listener, and wires tab clicks to pager moves and page changes back to the tab.
 * onDestroyView removes the listener and both callbacks. A sticky PushNotify of type 3 or 4 shows
 * the unread dot, which is hidden when the remind screen is opened.
 */
package app.feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import app.binding.FeedFragmentBinding
import app.publish.VideoPublisher
import app.util.loadImage
import app.util.runOnMainThread as runOnUi
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setHidden
import app.util.loadUriImage
import com.vellavo.chat.entity.PushNotify
import com.vellavo.sx.http.ApiClient
import app.util.mapHttpResult
import app.util.showErrorToast
import event.BlockStateEvent
import event.ThumbEvent
import org.greenrobot.eventbus.EventBus
import com.vellavo.photopicker.base.BaseFragment1
import com.vellavo.sx.ui.feed.publish.FeedPublishActivity
import com.vellavo.sx.ui.feed.remind.RemindActivity
import com.vellavo.sx.ui.feed.search.TopicSearchActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedFragment :
    BaseFragment1<FeedFragmentBinding>(true) {

    companion object {

        fun newInstance() = FeedFragment()

        /**
         * A like asked for on a row or a post's detail: POST api/Like (type 1, a post), then every
         * list and the detail follow (ThumbEvent). One handler for the process, however many feed
         * tabs are made.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLikeEvent(event: BlockStateEvent) {
            // The event's thumbed value is passed on unchanged; if the request fails, only a toast
            // is shown and no ThumbEvent is posted, so lists keep their old state.
            ApiClient.apiService.likeDynamic(event.feedId, 1).mapHttpResult()
                .subscribe({ EventBus.getDefault().post(ThumbEvent(event.feedId, event.thumbed)) }, { showErrorToast(it) })
        }
    }

    private var _pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * The callback is built once and cached, so the instance registered in onViewInit is the same
     * one unregistered in onDestroyView; a new object on each read would make the unregister miss
     * it.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback
        get() = _pageChangeCallback ?: object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding?.apply {
                    commonTab.selectTab(position)
                }
            }
        }.also { _pageChangeCallback = it }

    override fun bindLayout(inflater: LayoutInflater) = FeedFragmentBinding.inflate(inflater)

    override fun getStatusNeedPaddingViews() = arrayOf<View?>(binding?.statusBar)

    override fun onViewInit() {
        // The companion, not the fragment, is the subscriber, and the isRegistered check stops
        // later fragments from registering it again, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(Companion)) EventBus.getDefault().register(Companion)

        VideoPublisher.addListener(uploadCallback)

        binding?.apply {

            // The selected index 2 must match setCurrentItem(2) below and the third key in the
            // page list.
            commonTab.setTab(listOf("喜欢", "附近", "推荐"), 2) // 设置选中推荐tab

            commonTab.setTabSelectedCallback {
                runOnUi {
                    // No scroll animation, and binding is read again because the view may be gone
                    // when this runs.
                    binding?.vpFeed?.setCurrentItem(it, false)
                }
            }

            // Keys 1, 5 and 0 become the feed list, the nearby page and the topic page in
            // FeedPagerAdapter; position i here is tab i.
            vpFeed.adapter = FeedPagerAdapter(childFragmentManager, lifecycle, listOf(1, 5, 0))
            // Registered before the jump to page 2, so that jump is also reported to the tab
            // strip.
            vpFeed.registerOnPageChangeCallback(pageChangeCallback)
            vpFeed.setCurrentItem(2, false) // 设置选中推荐tab

            ivPub.setNotFastClickListener {
                FeedPublishActivity.start(context)
            }

            ivRemind.setNotFastClickListener {
                RemindActivity.start(context)
                vUnread.setHidden()
            }

            ivSearch.setNotFastClickListener {
                TopicSearchActivity.start(context)
            }
        }
    }

    /**
     * Being sticky, a PushNotify posted before registration is still delivered; types other than 3
     * and 4 are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPushEvent(event: PushNotify) {
        when (event.type) {
            3 -> {
                binding?.vUnread?.setVisible()
            }
            4 -> {
                binding?.vUnread?.setVisible()
            }
        }
    }

    private var _uploadCallback: VideoPublisher.VideoPublishListener? = null

    /**
     * Cached for the same reason as the page callback: removeListener must receive the exact
     * instance that addListener got.
     */
    private val uploadCallback: VideoPublisher.VideoPublishListener
        get() = _uploadCallback ?: object : VideoPublisher.VideoPublishListener {
            override fun onThumbnail(thumbPath: Uri) {
                runOnUi {
                    binding?.apply {
                        // Each upload starts with its cover shown and progress reset to 0 on a 0
                        // to 100 scale, which onProgress then fills.
                        loadUriImage(ivCover, thumbPath)
                        tvTips.text = "动态正在发布中，请耐心等待"
                        pb.max = 100
                        pb.progress = 0
                        uploadInfoLayout.setVisible()
                    }
                }
            }

            override fun onCancel() {
                runOnUi {
                    binding?.apply {
                        uploadInfoLayout.setHidden()
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onComplete() {
                runOnUi {
                    binding?.apply {
                        tvTips.text = "发布成功 \uD83D\uDE04"
                        // The banner hides 1000 ms after success; binding is read again inside the
                        // delayed block in case the view was destroyed meanwhile.
                        uploadInfoLayout.postDelayed({
                            binding?.uploadInfoLayout?.setHidden()
                        }, 1000L)
                    }

                }
            }

            override fun onProgress(progress: Int) {
                runOnUi {
                    binding?.apply {
                        pb.progress = progress
                    }
                }
            }
        }.also { _uploadCallback = it }

    override fun onDestroyView() {

        // Only removed if it was ever created, since reading uploadCallback here would build a new
        // one.
        _uploadCallback?.let { VideoPublisher.removeListener(it)}
        binding?.commonTab?.setTabSelectedCallback(null)
        runOnUi {
            _pageChangeCallback?.let { binding?.vpFeed?.unregisterOnPageChangeCallback(it) }
        }
        super.onDestroyView()
    }

    override fun getPresenter() = null
}
