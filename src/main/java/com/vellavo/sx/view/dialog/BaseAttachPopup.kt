/*
 * Lets attached popups supply their content as a view binding. The subclass inflates it in
 * initBinding, and the base adds its root to attachPopupContainer and keeps it in mBinding.
 * initPopup runs after the base onCreate to wire up the views.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lxj.xpopup.core.AttachPopupView
import androidx.viewbinding.ViewBinding
import app.util.runOnMainThread

abstract class BaseAttachPopup<VB : ViewBinding>(context: Context) : AttachPopupView(context) {
    protected var mBinding: VB? = null
    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so the binding root becomes the
        // container's only added child.
        val binding = initBinding(layoutInflater, attachPopupContainer, false)
        attachPopupContainer.addView(binding.root)
        mBinding = binding
    }

    abstract fun initBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): VB

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // The base handler is called through runOnMainThread rather than directly.
        runOnMainThread {
            super.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initPopup()
    }

    abstract fun initPopup()
}
