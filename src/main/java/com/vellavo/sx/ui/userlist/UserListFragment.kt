/*
 * Hosts the home user list: a tabbed ViewPager2 of NearbyPagerAdapter pages, plus a header with
 * search, video-match, voice-match and task-center buttons, and a prompt listing users to greet.
 * Set-up runs in onViewInit, where setupViewPager builds three tabs for male users and two for
 * everyone else and links tabs and pager in both directions. onDestroyView undoes those links and
 * resets tabsSetUp so that the next view repeats the set-up. For male users the nested
 * ToolbarFadeListener fades the header as the AppBar collapses past three quarters of its range.
 * EventBus events refresh the header's visibility and re-expand the AppBar.
 */
package com.vellavo.sx.ui.userlist

import app.home.NearbyPagerAdapter
import com.vellavo.photopicker.base.LoadingView
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.mine.task.TaskCenterActivity
import com.vellavo.sx.view.match.MatchCallingView
import app.binding.HomeBinding
import event.MatchSwitchChangedEvent
import event.UserNavigationClickEvent
import floatwindow.FloatWindowManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.session.AppPrefs
import app.session.MatchGuard
import app.session.MatchSwitchManager
import app.session.TeenModePrefs
import app.session.UserResourceManager
import app.session.UserSession
import app.util.toast.showToastMessage as showToastMessageDefault
import app.util.showSayHiDialog
import app.util.mapHttpResult
import app.util.logDebug
import app.util.postToMain as postAction
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.checkFragmentPermission as showPermissionRationale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * 用户列表：热门 在线 附近 新人
 */
class UserListFragment : BaseFragment<LoadingView, Nothing, HomeBinding>(true) {
    /**
     * AppBar渐隐渐现监听器
     */
    private var offsetListener: ToolbarFadeListener? = null

    // 标记是否已设置标签
    private var tabsSetUp = false

    // Tab与ViewPager联动 页面切换监听
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Keeps the tab strip in step when the user swipes the pager; the tab callbacks below
            // handle the opposite direction.
            binding?.tabs?.selectTab(position)
        }
    }

    override fun bindLayout(inflater: LayoutInflater) = HomeBinding.inflate(inflater)

    override fun bindPresenter(): Nothing? = null

    override fun getStatusNeedPaddingViews(): Array<View?> {
        return arrayOf(binding?.appBar)
    }

    override fun onViewInit() {
        binding?.coverImage?.setNotFastClickListener { openSearch() }
        // The header is shown or hidden before the match switch is fetched; if the switch changes
        // later, MatchSwitchChangedEvent runs this check again.
        updateMatchVisibility(0)
        MatchSwitchManager.fetchMatchSwitch()
        setupViewPager()
        binding?.backIcon?.setNotFastClickListener { onVideoCallClick() }
        binding?.menuIcon?.setNotFastClickListener { onVoiceCallClick() }
        binding?.shareIcon?.setNotFastClickListener { openTaskCenter() }
        // 界面打开加载关注未打招呼用户列表
        if (TeenModePrefs.isUnlocked()) {
            fetchNotHelloList()
        } else {
            // Unless TeenModePrefs reports unlocked, the greet-list request waits 500 ms, posted
            // on the AppBar so it runs on the main thread.
            binding?.appBar?.postDelayed({ fetchListDelayed() }, 500)
        }
    }

    // 处理匹配切换刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchSwitchChangedEvent(event: MatchSwitchChangedEvent) {
        // Although already delivered on the main thread, the refresh is posted again, so it runs
        // after the current message finishes.
        postAction { onMatchSwitchRefresh() }
    }

    // 处理用户导航点击事件
    @Subscribe
    fun onUserNavigationClickEvent(event: UserNavigationClickEvent) {
        // With no thread mode given, EventBus uses its default and calls this on the posting
        // thread.
        binding?.appBar?.setExpanded(true, true)
    }

    // 更新匹配按钮显示状态
    private fun updateMatchVisibility(hasAnimator: Int) {
        logDebug("更新匹配：$hasAnimator")
        // The header appears only for male users, and only when matching is enabled or the
        // application reports isOppo; the argument affects nothing but the log line.
        if (UserSession.isMale() && (MatchSwitchManager.isMatchEnabled() || ShixinApplication.instance.isOppo())) {
            binding?.header?.setVisible()
        } else {
            binding?.header?.setHidden()
        }
    }

    // 提交选中的用户id并应用返回的资源变更
    private fun fetchUserInfo(uid: String) {
        // Sends a sayHi request for the given id string; on success the returned AssetChange is
        // passed to UserResourceManager, and failures go to the base onError.
        ApiClient.apiService.sayHi(uid).mapHttpResult()
            .subscribe(
                { showHelloDialog(it) },
                { handleFetchError(it) }
            )
    }

    // 应用资源变更
    private fun showHelloDialog(changeSource: AssetChange) {
        UserResourceManager.applyResourceChange(changeSource)
    }

    // 处理请求错误
    private fun handleFetchError(e: Throwable) {
        onError(e)
    }

    // 获取未打招呼用户列表
    private fun fetchNotHelloList() {
        // Does nothing unless AppPrefs allows the dialog; the request itself is made at most once
        // per onViewInit.
        if (!AppPrefs.shouldShowNotHelloDialog()) return
        ApiClient.apiService.getGreetMessages().mapHttpResult().subscribe(
            { onNotHelloListLoaded(it) },
            { handleListError(it) })
    }

    // 处理未打招呼列表加载完成
    private fun onNotHelloListLoaded(list: List<UserInfo>) {
        // The month-day stamp is saved after every successful load, even an empty one; on March 5
        // it is "0305".
        val md = SimpleDateFormat("MMdd", Locale.CHINA).format(Date())
        AppPrefs.savePrefixedString("not.hello.dialog.time", md)
        if (list.isNotEmpty()) {
            // The dialog appears only for a non-empty list, and the ids the user picks are passed
            // straight to the sayHi request.
            context.showSayHiDialog(list) { onSelectedIds(it) }
        }
    }

    // 处理用户选中并打招呼
    private fun onSelectedIds(ids: String) {
        fetchUserInfo(ids)
    }

    // 处理获取列表的错误
    private fun handleListError(e: Throwable) {
        onError(e)
    }

    /**
     * 移除AppBar监听
     * */
    private fun removeAppBarListener() {
        val listener = offsetListener
        if (listener != null) {
            binding?.appBar?.removeOnOffsetChangedListener(listener)
        }
    }

    /**
     * 移除ViewPager页面回调
     * */
    private fun removePageCallback() {
        binding?.pager?.unregisterOnPageChangeCallback(pageCallback)
    }

    // 处理匹配开关状态改变刷新视图
    private fun onMatchSwitchRefresh() {
        // The event can arrive while no view exists, and the header binding would then be absent.
        if (isViewCreated) {
            updateMatchVisibility(1)
        }
    }

    /**
     * 打开搜索
     */
    private fun openSearch() {
        SearchUserActivity.start(context)
    }

    // 执行延迟初始化列表
    private fun fetchListDelayed() {
        fetchNotHelloList()
    }

    // 处理视频通话点击
    private fun onVideoCallClick() {
        // When matching is disabled, a toast is shown and no permission prompt appears; the voice
        // button follows the same rule.
        if (!MatchSwitchManager.isMatchEnabled()) {
            showToastMessageDefault("财富等级不足，需达到2级才能使用匹配功能")
        } else {
            showPermissionRationale(
                5,
                "音视频通话需要你的麦克风和相机权限"
            ) {
                requestVideoPermission()
            }
        }
    }

    // 请求视频通话所需权限
    private fun requestVideoPermission() {
        // MatchGuard decides whether the call may go ahead; the floating calling view is shown
        // only through its callback.
        MatchGuard.videoMatch(context) { startVideoCall() }
    }

    // 开始视频通话
    private fun startVideoCall() {
        // The context can be null once the fragment is detached, in which case no window is shown.
        context?.let {
            FloatWindowManager.show(MatchCallingView(it, 1, 2))
        }
    }

    // 处理语音通话点击
    private fun onVoiceCallClick() {
        if (!MatchSwitchManager.isMatchEnabled()) {
            showToastMessageDefault("财富等级不足，需达到2级才能使用匹配功能")
        } else {
            showPermissionRationale(
                4,
                "音视频通话需要你的麦克风和相机权限"
            ) {
                requestVoicePermission()
            }
        }
    }

    // 请求语音通话所需权限
    private fun requestVoicePermission() {
        MatchGuard.voiceMatch(context) { startVoiceCall() }
    }

    // 开始语音通话
    private fun startVoiceCall() {
        context?.let {
            FloatWindowManager.show(MatchCallingView(it, 1, 1))
        }
    }

    // 打开任务中心
    private fun openTaskCenter() {
        TaskCenterActivity.start(context)
    }

    /**
     * 设置ViewPager与Tab
     * */
    private fun setupViewPager() {
        // Adapter, tabs and callbacks are set up at most once per fragment view.
        if (!tabsSetUp) {
            // The flag is set first, so a second call before onDestroyView returns at once and
            // does not add a second adapter, listener or callback.
            tabsSetUp = true

            if (UserSession.isMale()) {
                // 男 热门 在线 附近
                binding?.pager?.adapter = NearbyPagerAdapter(
                    childFragmentManager,
                    lifecycle,
                    mutableListOf(3, 2, 1)
                )
                binding?.tabs?.setTab(listOf("热门", "在线", "附近"))
                binding?.tabs?.setTabSelectedCallback { onFirstTabSelected(it) }

                // 设置AppBar偏移监听，按滚动渐隐渐现header
                binding?.appBar?.addOnOffsetChangedListener(ToolbarFadeListener(binding?.header).also { offsetListener = it })
            } else {
                // 女 在线 新人
                binding?.pager?.adapter = NearbyPagerAdapter(
                    childFragmentManager,
                    lifecycle,
                    mutableListOf(2, 4)
                )
                binding?.tabs?.setTab(listOf("在线", "新人"))
                binding?.tabs?.setTabSelectedCallback { onSecondTabSelected(it) }
            }
            // Registered in both branches, so onDestroyView can always unregister it.
            binding?.pager?.registerOnPageChangeCallback(pageCallback)
        }
    }

    // 处理第一个标签点击
    private fun onFirstTabSelected(it: Int) {
        postAction { switchFirstTab(it) }
    }

    // 切换第一个标签
    private fun switchFirstTab(it: Int) {
        // Jumps straight to the page with no smooth scroll, posted so it runs after the tab's own
        // click handling.
        binding?.pager?.setCurrentItem(it, false)
    }

    // 处理第二个标签点击
    private fun onSecondTabSelected(it: Int) {
        postAction { switchSecondTab(it) }
    }

    // 切换第二个标签
    private fun switchSecondTab(it: Int) {
        binding?.pager?.setCurrentItem(it, false)
    }

    override fun onDestroyView() {
        // 清理监听器
        binding?.tabs?.setTabSelectedCallback(null)
        // Listener and callback removal are posted, while the tab callback is cleared at once and
        // tabsSetUp is reset before the base class tears down.
        postAction { removeAppBarListener() }
        postAction { removePageCallback() }
        tabsSetUp = false
        super.onDestroyView()
    }

    /**
     * 处理AppBarLayout偏移量变化
     * 根据滚动偏移量动态显示或隐藏标题栏，提供渐变动画效果
     */
    inner class ToolbarFadeListener(private val targetView: View?) : AppBarLayout.OnOffsetChangedListener {
        /**
         * The previous verticalOffset, used to tell scroll direction; AppBar offsets run from 0
         * (expanded) down to minus totalScrollRange.
         */
        private var lastOffset = 0
        /**
         * The two flags mark which animation is running so that repeated offset callbacks do not
         * restart it.
         */
        var isFadingOut = false
        var isFadingIn = false
        private val threshold = 0.75f

        // 渐隐动画对象
        val fadeOutAnimator: ObjectAnimator by lazy {
            createFadeOutAnimator()
        }

        // 渐现动画对象
        val fadeInAnimator: ObjectAnimator by lazy {
            createFadeInAnimator()
        }

        /**
         * 创建渐隐动画对象
         */
        private fun createFadeOutAnimator(): ObjectAnimator {
            return ObjectAnimator().apply {
                target = targetView
                setPropertyName("alpha")
                duration = 500
            }
        }

        /**
         * 创建渐现动画对象
         */
        private fun createFadeInAnimator(): ObjectAnimator {
            return ObjectAnimator().apply {
                target = targetView
                setPropertyName("alpha")
                duration = 500
            }
        }

        /**
         * 渐隐动画监听器
         */
        private val fadeOutListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                isFadingOut = false
                // Pins the final alpha when the animation completes; fadeIn removes this listener
                // before cancelling, so a cancelled fade-out never snaps alpha to 0.
                targetView?.alpha = 0f
            }
        }

        /**
         * 渐现动画监听器
         */
        private val fadeInListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                isFadingIn = false
                targetView?.alpha = 1f
            }
        }

        /**
         * 偏移量变化回调
         * @param appBarLayout AppBarLayout实例
         * @param verticalOffset 垂直偏移量
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            postAction {
                // Collapsed fraction: with a range of 400 and an offset of -320 it is 0.8, which
                // is past the threshold; a null AppBar gives 0.
                val fullOffset = appBarLayout?.run { abs(verticalOffset) * 1f / totalScrollRange } ?: 0f
                when {
                    // 超过阈值且继续向上滑动，渐隐标题栏
                    fullOffset > threshold && verticalOffset < lastOffset -> {
                        fadeOut()
                    }
                    // 低于阈值且向下滑动，渐现标题栏
                    fullOffset < threshold && verticalOffset > lastOffset -> {
                        fadeIn()
                    }
                    else -> {}
                }
                // Updated on every callback, including those that start no animation, so direction
                // is always measured against the previous offset.
                lastOffset = verticalOffset
            }
        }

        /**
         * 渐隐标题栏
         * 使用属性动画实现平滑过渡效果
         */
        private fun fadeOut() {
            if (isFadingOut) return
            
            // 取消正在进行的渐现动画
            if (isFadingIn) {
                // Listeners are removed before cancel because cancel still fires onAnimationEnd,
                // which would otherwise set alpha back to 1 and clear the flag.
                fadeInAnimator.removeAllListeners()
                fadeInAnimator.cancel()
                isFadingIn = false
            }
            
            isFadingOut = true
            
            // 配置并启动渐隐动画
            fadeOutAnimator.apply {
                removeAllListeners()
                addListener(fadeOutListener)
                // Starting from the current alpha lets a reversed, half-finished fade continue
                // smoothly, for example 0.6 to 0 instead of 1 to 0.
                setFloatValues(targetView?.alpha ?: 0f, 0f)
                start()
            }
        }

        /**
         * 渐现标题栏
         * 使用属性动画实现平滑过渡效果
         */
        private fun fadeIn() {
            if (isFadingIn) return
            
            // 取消正在进行的渐隐动画
            if (isFadingOut) {
                fadeOutAnimator.removeAllListeners()
                fadeOutAnimator.cancel()
                isFadingOut = false
            }
            
            isFadingIn = true
            
            // 配置并启动渐现动画
            fadeInAnimator.apply {
                removeAllListeners()
                addListener(fadeInListener)
                // A null target starts from 0, so the fade-in then runs over the full 0 to 1
                // range.
                setFloatValues(targetView?.alpha ?: 0f, 1f)
                start()
            }
        }
    }

    companion object {
        /**
         *  创建 UserListFragment
         */
        fun createFragment(): UserListFragment {
            // Takes no arguments; each call returns a new instance.
            return UserListFragment()
        }
    }
}
