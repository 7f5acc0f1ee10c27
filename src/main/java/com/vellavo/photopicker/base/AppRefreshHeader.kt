/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation in a 65dp frame. The
 * layout drives it through callbacks. onStateChanged records the state, and onMoving scrubs the
 * first dragDuration milliseconds while the user pulls down. onStartAnimator loops the rest during
 * the refresh, and a return to None cancels that loop. The scrubbed range ends where the looped
 * range begins, so the animation carries on from the point the drag left it.
 */
package com.vellavo.photopicker.base

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.util.dpToPx
import app.util.toast.log
import app.util.tryAction as runDeferred
import com.airbnb.lottie.LottieAnimationView

class AppRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr
: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    private var lottieView: LottieAnimationView? = null
    private var animator: ObjectAnimator? = null
    /**
     * Lottie length in milliseconds, read on the first refresh and reused; zero means not yet
     * known.
     */
    private var cachedDuration: Long = 0

    // 下拉比例低于该值时动画停在首帧
    private val triggerRatio = 6f / 13
    /**
     * Milliseconds of the animation covered by the pull gesture; the refresh loop plays everything
     * after this point.
     */
    private val dragDuration = 500

    /**
     * Last state reported by onStateChanged; onMoving scrubs only while it is PullDownToRefresh.
     */
    private var state = RefreshState.None

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LottieAnimationView(context).apply {
            setAnimation("app_refresh.json")
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(65), Gravity.CENTER)

        }
        addView(view)
        lottieView = view

        // Matches the animation height so the layout keeps the header at least as tall as the
        // animation.
        minimumHeight = context.dpToPx(65)
    }

    private fun startRefreshAnim() {
        runDeferred {
            // The animator is built once and reused until stopRefreshAnim discards it.
            if (animator == null) {
                if (cachedDuration <= 0L) {
                    cachedDuration = lottieView?.duration ?: 0L
                }

                // Example: a 2000 ms animation loops progress 0.25 to 1 over 1500 ms. If the
                // animation is 500 ms or shorter, no animator is made and the start below does
                // nothing.
                if (cachedDuration > dragDuration) {
                    lottieView?.apply {
                        animator = ObjectAnimator.ofFloat(this,
                            "progress", dragDuration * 1.0f / cachedDuration,
                            1f).apply {
                            repeatCount = ObjectAnimator.INFINITE
                            duration = cachedDuration - dragDuration
                            interpolator = LinearInterpolator()
                        }
                    }
                }
            }

            animator?.start()
        }
    }

    private fun stopRefreshAnim() {
        runDeferred {
            lottieView?.cancelAnimation()
            animator?.cancel()
            // Clearing the field makes the next startRefreshAnim build a fresh animator.
            animator = null
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedFront keeps the header drawn in front of the content instead of sliding with it.
        return SpinnerStyle.FixedFront
    }

    override fun getView(): View {
        return this
    }

    /**
     * Theme colors are ignored; the header's look comes only from the Lottie file.
     */
    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        log("release height = $height, maxDragHeight = $maxDragHeight", "test_debug_")
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        log("startAnim height = $height, maxDragHeight = $maxDragHeight", "test_debug_")
        startRefreshAnim()
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        log("刷新完成：$success", "test_debug_")
        // Milliseconds the layout keeps the header open after the refresh ends.
        return 1000
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        log("onInitialized, height = $height, maxDragHeight = $maxDragHeight", "test_debug_")
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        log("percent = $percent, offset = $offset, height = $height, maxDragHeight = $maxDragHeight, ${lottieView?.duration}", "test_debug_")

        if (state == RefreshState.PullDownToRefresh) {
            // Example with a 2000 ms animation: below 6/13 progress stays 0. At 10/13 the scaled
            // pull is (4/13)/(7/13) = 4/7, giving 500*4/7/2000 ≈ 0.14. Near 1 it reaches 0.25,
            // where the loop starts. At 1 or more, progress is left as it was.
            if (percent < triggerRatio) {
                lottieView?.progress = 0f
            } else if (percent < 1.0f) {
                // Guards the division below against an unknown, zero duration.
                if ((lottieView?.duration ?: 0L) > 0) {
                    lottieView?.progress =
                        dragDuration * ((percent - triggerRatio) / (1 - triggerRatio)) / (lottieView?.duration
                            ?: 0L)
                }
            }
        }
    }

    override fun autoOpen(offset: Int, percent: Float, isDragging: Boolean): Boolean {
        return false
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return  false
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        log("onStateChanged, oldState = ${oldState.name}, newState = ${newState.name}", "test_debug_")
        state = newState

        // Finishing a refresh returns the layout to None, which is where the loop is cancelled.
        if (newState == RefreshState.None) {
            stopRefreshAnim()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }
}
