/*
 * Base screen for activities that use view binding and a presenter with a weakly held view.
 * onCreate sets the orientation from intent extras, inflates the binding, installs a window-inset
 * listener that pads the root and chosen views, binds and attaches the presenter, then calls
 * onViewInit. It is also the LoadingView the presenter drives: one lazily built loading popup is
 * shown, and it is dismissed no sooner than 500 ms after it appeared. Touch dispatch clears
 * EditText focus and hides the keyboard on taps outside a field. onDestroy undoes the setup in
 * reverse.
 */
package com.vellavo.photopicker.base

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.util.hideKeyboard
import app.util.noOpSecond
import app.util.showErrorToast as reportError
import app.util.tryAction as runSafely
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * V names the view the presenter expects and P the presenter. When useEventBus is true, EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
abstract class BaseActivity<V, P, VB : ViewBinding>(
    private val useEventBus: Boolean = false
) : AppCompatActivity(),
    LoadingView {
    /** 当前 Activity 是否处于前台可见状态（onResume 与 onPause 期间）。 */
    var isActivityVisible = false
        private set
    /**
     * Shared by show and dismiss: the flag stops a second show while one is pending, and the time
     * starts the 500 ms minimum display.
     */
    private var mLoadingPopup : BasePopupView? = null
    private var mIsShowingLoading = false
    private var mLoadingPopupShowTime = 0L

    var presenter: P? = null
        /**
         * The JVM name keeps this getter from clashing with the explicit getPresenter() function,
         * since both would otherwise compile to getPresenter().
         */
        @JvmName("presenterValue") get
        private set

    /** The same as [presenter], for the screens that call it as a function. */
    open fun getPresenter(): P? = presenter
    protected var mBinding: VB? = null
    /**
     * Raw X of the last ACTION_DOWN, used to tell a tap from a horizontal swipe.
     */
    private var downX = 0

    protected abstract fun bindLayout(): VB
    protected abstract fun bindPresenter(): P?



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        noOpSecond(this , "$this onCreate");
        //判断是否启动intent中的orientation值
        val orientationAble = intent.getBooleanExtra("orientation_able",true)
        if(orientationAble){
            val orientation = intent.getBooleanExtra("orientation",false)
            requestedOrientation = if (orientation) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val binding = bindLayout()
        setContentView(binding.root)
        mBinding = binding
        // The API 35 path only installs the padding listener. It does not turn off decor fitting,
        // clear the status bar colour or call the onApplyInsets hook.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            runSafely { mBinding?.root?.let { initImmersion35(it) } }
        } else {
            runSafely { mBinding?.root?.let { initImmersion(it) } }
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The presenter is bound and attached before onViewInit, so subclasses can use it there.
        val boundPresenter = bindPresenter()
        presenter = boundPresenter
        // This activity must implement V. The generic cast is erased and not checked at runtime.
        // A screen without a presenter binds none (null), so nothing is attached.
        (boundPresenter as? WeakViewPresenter<LoadingView>)?.attachView(this)
        onViewInit()
        if (useEventBus) EventBus.getDefault().register(this)
    }

    private fun initImmersion(view: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets->
            runSafely { initImmersionPadding(v,insets) }
            onApplyInsets(insets)
            insets
        }
    }
    private fun initImmersion35(view: View){
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets->
            runSafely { initImmersionPadding(v,insets) }
            insets
        }
    }
    /**
     * insetAll adds the caption bar and is used only for the bottom under adjust-resize. In
     * immersion mode the root keeps its own top padding and the listed views take the status-bar
     * height instead. Example: status 24, nav 48, no resize gives the root (0, unchanged, 0, 48).
     */
    private fun initImmersionPadding(view: View, insets: WindowInsetsCompat){
        val insetAll = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.navigationBars() or
                    WindowInsetsCompat.Type.captionBar())
        val inset = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or
                WindowInsetsCompat.Type.navigationBars())
        if(needImmersion()){
            val statusBarViews = getStatusNeedPaddingViews()
            statusBarViews?.forEach { it?.setPaddingRelative(it.paddingLeft, inset.top, it.paddingRight, it.paddingBottom)}
            if(needAdjustResize()){
                view.setPadding(inset.left, view.paddingTop, inset.right, insetAll.bottom)
            }else{
                view.setPadding(inset.left, view.paddingTop, inset.right, inset.bottom)
            }
            if(needPaddingNavigationWhenImmersion()){
                // The keyboard may raise the bottom padding but never lower it. With ime.bottom
                // 300 and padding 48 the bottom becomes 300; with the keyboard closed it stays 48.
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                view.setPaddingRelative(view.paddingLeft,view.paddingTop,view.paddingRight,maxOf(ime.bottom, view.paddingBottom))
            }
        }else{
            if(needAdjustResize()){
                view.setPadding(inset.left, inset.top, inset.right, insetAll.bottom)
            }else{
                view.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
        }
    }

    /**
     * Subclass hooks read by the inset code; the defaults give immersion with navigation padding
     * and no adjust-resize.
     */
    open fun onApplyInsets(insets : WindowInsetsCompat){}
    open fun needAdjustResize():Boolean{return false}
    open fun needImmersion(): Boolean{return true}
    open fun needPaddingNavigationWhenImmersion():Boolean{return true}
    open fun selfHandleEditTextPadding():Boolean{return false}
    open fun getStatusNeedPaddingViews(): Array<View?>? {return null}

    protected abstract fun onViewInit()

    /**
     * One popup is built on first use and reused after. Back press and outside touches cannot
     * close it, and the lambda given to LoadingPopup clears the showing flag.
     */
    fun showLoadingPopup() {
        runSafely {
            if(mIsShowingLoading) return@runSafely
            if(isFinishing || isDestroyed) return@runSafely
            if(mLoadingPopup == null){
                mLoadingPopup = XPopup.Builder(this)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(LoadingPopup(this) {
                        mIsShowingLoading = false
                    })
            }
            mIsShowingLoading = true
            mLoadingPopupShowTime = System.currentTimeMillis()
            mLoadingPopup?.show()
        }
    }

    override fun onShowLoading() {
        showLoadingPopup()
    }

    /**
     * A popup not yet attached to a window is dismissed through its post queue, so it closes once
     * it attaches rather than staying on screen.
     */
    private fun dismissLoadingPopupImpl() {
        runSafely {
            mIsShowingLoading = false
            mLoadingPopup?.let { popup ->
                if (popup.isAttachedToWindow) {
                    popup.dismiss()
                } else {
                    popup.post {
                        runSafely {
                            popup.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: shown at t=1000 and hidden at t=1200 gives elapsed 200, so dismissal waits 500 ms
     * and happens only if the flag is still set. A delay cancelled with lifecycleScope ends the
     * coroutine quietly.
     */
    fun dismissLoadingPopup() {
        val elapsed = System.currentTimeMillis() - mLoadingPopupShowTime
        if (elapsed > 500) {
            dismissLoadingPopupImpl()
        } else {
            lifecycleScope.launch {
                try {
                    delay(500)
                } catch (e: Exception) {
                    return@launch
                }
                try {
                    if (mIsShowingLoading) dismissLoadingPopupImpl()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onHideLoading() {
        dismissLoadingPopup()
    }

    override fun onError(error: Throwable) {
        reportError(error)
    }

    override fun onStop() {
        super.onStop()
    }

    open fun needDispatchTouchEvent() = true

    /**
     * On ACTION_UP with an EditText focused, a tap that moved at most 5 px horizontally (down at
     * 100, up at 103) and lands outside that field clears its focus. The keyboard is hidden unless
     * the tap hits another touchable EditText. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(!needDispatchTouchEvent()){
            return super.dispatchTouchEvent(ev)
        }
        if(ev == null){
            return super.dispatchTouchEvent(ev)
        }
        runSafely {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> downX = ev.rawX.toInt()
                MotionEvent.ACTION_UP -> {
                    val v = currentFocus
                    if (v is EditText) {
                        val x = ev.rawX.toInt()
                        val y = ev.rawY.toInt()
                        if (kotlin.math.abs(x - downX) > 5) {
                            return@runSafely
                        }
                        val rect = Rect()
                        v.getGlobalVisibleRect(rect)
                        if (!rect.contains(x, y)) {
                            v.clearFocus()
                            // True when the tap point lies inside any touchable EditText. The
                            // shared rect is reused for each check.
                            val allEditTextFocused = v.rootView.touchables.any {
                                it is EditText && run {
                                    it.getGlobalVisibleRect(rect)
                                    rect.contains(x, y)
                                }
                            }
                            if (!allEditTextFocused) {
                                v.hideKeyboard()
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Visible only between onResume and onPause; MobclickAgent gets the same two callbacks.
        isActivityVisible = true
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        isActivityVisible = false
    }

    override fun onDestroy() {
        // The popup is dismissed and dropped before super.onDestroy. The presenter is then
        // detached and the binding cleared, so nothing keeps the destroyed views.
        dismissLoadingPopupImpl()
        runSafely { mLoadingPopup = null }
        super.onDestroy()
        if (useEventBus) EventBus.getDefault().unregister(this)
        (presenter as? WeakViewPresenter<*>)?.detachView()
        mBinding = null
    }
}
