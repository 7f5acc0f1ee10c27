// Small stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls; the callbacks.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}

fun interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}

class FloatCallbacks {
    lateinit var builder: Builder

    /**
     * Only createResult and dismiss; EasyFloat's builder also offers show, hide, touch and drag
     * hooks.
     */
    inner class Builder {
        internal var createdResult: ((Boolean, String?, View?) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null

        /** Called once the float was added (true, null, view) or could not be (false, reason, null). */
        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createdResult = action
        }

        fun dismiss(action: () -> Unit) {
            dismiss = action
        }
    }

    fun registerListener(builder: Builder.() -> Unit) {
        this.builder = Builder().also(builder)
    }
}
