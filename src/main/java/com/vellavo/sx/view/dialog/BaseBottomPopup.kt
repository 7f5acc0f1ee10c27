/*
 * Base class for bottom-sheet popups that inflate a ViewBinding into the bottom popup container.
 * Subclasses supply initBinding to build the layout and initPopup to wire it up. addInnerContent
 * stores the binding in mBinding, and onCreate calls initPopup after the parent's onCreate. When
 * the popup is attached, an insets listener sets its bottom margin to the navigation bar height.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BottomPopupView
import app.util.tryAction as doSafely

abstract class BaseBottomPopup<VB : ViewBinding>(context: Context) : BottomPopupView(context) {
    protected var mBinding: VB? = null

    override fun addInnerContent() {
        val inflater = LayoutInflater.from(context)
        mBinding = initBinding(inflater, bottomPopupContainer, false).also {
            bottomPopupContainer.addView(it.root)
        }
    }

    abstract fun initBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): VB

    override fun onConfigurationChanged(newConfig: Configuration?) {
        doSafely { super.onConfigurationChanged(newConfig) }
    }

    override fun onCreate() {
        super.onCreate()
        initPopup()
    }

    abstract fun initPopup()

    override fun onAttachedToWindow() {
        // This is set before super.onAttachedToWindow, so the value is already in place when the
        // parent's attach logic reads popupInfo.
        this.popupInfo.hasNavigationBar = false
        super.onAttachedToWindow()
        // 根据 insets 调整底部边距
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            doSafely {
                val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val lp = view.layoutParams
                if (lp != null && lp is ViewGroup.MarginLayoutParams) {
                    // Only the bottom margin changes. For example, a 48 px navigation bar gives a
                    // 48 px bottom margin, and the other three margins keep their values. Layout
                    // params that are not MarginLayoutParams are left alone.
                    lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, inset.bottom)
                }
            }
            insets
        }
    }
}
