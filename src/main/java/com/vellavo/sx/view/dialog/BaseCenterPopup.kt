/*
 * Base class for centered popups that inflate a ViewBinding into the center container and can show
 * a loading overlay above themselves. The binding is stored in addInnerContent, and initPopup then
 * runs after onCreate. showLoadingDialog builds one LoadingPopup lazily and reuses it.
 * mIsShowingLoading and mLoadingPopupShowTime are shared with dismissLoadingDialog, which keeps
 * the overlay visible for at least 500 ms. onDestroy dismisses the overlay and drops its
 * reference.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.vellavo.photopicker.base.LoadingPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.tryAction as doSafely

abstract class BaseCenterPopup<VB : ViewBinding>(context: Context) : CenterPopupView(context) {
    protected var mBinding: VB? = null

    private var mLoadingPopup: BasePopupView? = null
    private var mLoadingPopupShowTime = 0L
    /**
     * This flag blocks repeated shows. It is reset by dismissLoadingDialogImpl and by the lambda
     * handed to LoadingPopup.
     */
    private var mIsShowingLoading = false  // 已经开始显示

    override fun addInnerContent() {
        val inflater = LayoutInflater.from(context)
        mBinding = initBinding(inflater, centerPopupContainer, false).also {
            centerPopupContainer.addView(it.root)
        }
    }

    abstract fun initBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): VB

    fun safeDismiss() {
        doSafely {
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initPopup()
    }

    abstract fun initPopup()

    fun showLoadingDialog() {
        doSafely {
            // The overlay is shown only while this popup is showing and no overlay is already up,
            // so repeated calls are ignored.
            if (!mIsShowingLoading && isShow) {
                if (mLoadingPopup == null) {
                    mLoadingPopup = XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).hasShadowBg(false)
                        .asCustom(LoadingPopup(context) { mIsShowingLoading = false })
                }
                mIsShowingLoading = true
                mLoadingPopupShowTime = System.currentTimeMillis()
                mLoadingPopup?.show()
            }
        }
    }

    /**
     * If more than 500 ms have passed since the show (for example 800 ms), the overlay closes at
     * once. After only 200 ms, it waits a fixed 500 ms more, not the remaining 300 ms, in a
     * coroutine on lifecycleScope.
     */
    fun dismissLoadingDialog() {
        // loading 至少显示 500ms
        if (System.currentTimeMillis() - mLoadingPopupShowTime > 500L) {
            dismissLoadingDialogImpl()
        } else {
            lifecycleScope.launch {
                try {
                    delay(500L)
                    dismissLoadingDialogImpl()
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }
    }

    protected fun dismissLoadingDialogImpl() {
        doSafely {
            mIsShowingLoading = false
            mLoadingPopup?.let {
                // If the overlay is not attached yet, its dismiss is deferred through post instead
                // of being called directly.
                if (it.isAttachedToWindow) {
                    it.dismiss()
                } else {
                    it.post {
                        doSafely { it.dismiss() }
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        doSafely { super.onConfigurationChanged(newConfig) }
    }

    override fun onDestroy() {
        // The overlay is cleared before super.onDestroy. A later showLoadingDialog on a new
        // instance builds a fresh LoadingPopup.
        dismissLoadingDialogImpl()
        doSafely { mLoadingPopup = null }
        super.onDestroy()
    }
}
