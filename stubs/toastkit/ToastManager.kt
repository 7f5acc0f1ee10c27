// Small stand-in for the unidentified toast kit the app calls (its names as the code writes them:
// toastkit.ToastManager), on android.widget.Toast: show(text) puts the text into the custom toast
// view (its first TextView) when one is set, else shows a plain text toast; the callback hears of it.
package toastkit

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import toasthooks.ToastCallback

object ToastManager {
    private var app: Context? = null
    private var toastView: View? = null
    private var callback: ToastCallback? = null
    private var current: Toast? = null
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application) { app = application }

    @JvmStatic
    fun setToastView(view: View?) { toastView = view }

    /** The custom toast view; a plain TextView when none was set. */
    @JvmStatic
    fun getView(): View = toastView ?: TextView(checkNotNull(app) { "ToastManager.init was not called" }).also { toastView = it }

    @JvmStatic
    fun setCallback(callback: ToastCallback?) { this.callback = callback }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post { show(text) }
            return
        }
        val context = checkNotNull(app) { "ToastManager.init was not called" }
        cancel()
        val toast = buildToast(context, text)
        current = toast
        callback?.onShow(toast, text)
        toast.show()
    }

    @SuppressLint("ShowToast")
    @Suppress("DEPRECATION")
    private fun buildToast(context: Context, text: CharSequence): Toast {
        val view = toastView
        val label = view?.let { findText(it) }
        if (view == null || label == null) return Toast.makeText(context, text, Toast.LENGTH_SHORT)
        label.text = text
        (view.parent as? ViewGroup)?.removeView(view)
        return Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            this.view = view
        }
    }

    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i))?.let { return it }
        return null
    }

    @JvmStatic
    fun cancel() {
        val toast = current ?: return
        current = null
        toast.cancel()
        callback?.onHide(toast)
    }
}
