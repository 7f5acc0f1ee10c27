/*
 * Base FrameLayout for dialog views: subclasses call doDismiss(), which only invokes the callback
 * assigned by the host, so nothing happens while it is null.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.content.Context
import android.widget.FrameLayout

open class CustomDialogSuperView(context: Context) : FrameLayout(context) {
    var doDismiss: (() -> Unit)? = null

    /**
     * 关闭当前View
     */
    open fun doDismiss() {
        doDismiss?.invoke()
    }
}
