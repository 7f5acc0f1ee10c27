// Small stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls; show() inflates the layout and adds it
// to the window manager as an overlay (ALL_TIME / FOREGROUND / BACKGROUND, with the overlay
// permission) or to the activity's decor view (CURRENT_ACTIVITY); dismiss(tag) removes it.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.permission.PermissionUtils

class EasyFloat {
    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = HashMap<String, Shown>()

        private class Shown(val view: View, val windowManager: WindowManager?, val callbacks: FloatCallbacks?)

        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity)

        /**
         * The force flag is ignored; in EasyFloat it closes the float at once, skipping any exit
         * animation.
         */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val shown = floats.remove(tag ?: DEFAULT_TAG) ?: return
            if (shown.windowManager != null) shown.windowManager.removeViewImmediate(shown.view)
            else (shown.view.parent as? ViewGroup)?.removeView(shown.view)
            shown.callbacks?.builder?.dismiss?.invoke()
        }

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = floats.containsKey(tag ?: DEFAULT_TAG)

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.view
    }

    class Builder(private val context: Context) {
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        private var sidePattern = SidePattern.DEFAULT
        private var tag: String? = null
        private var dragEnable = true
        private var callbacks: FloatCallbacks? = null

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        /**
         * The side pattern is stored but never used here; EasyFloat uses it to keep the float
         * against a screen edge.
         */
        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setTag(floatTag: String?) = apply { this.tag = floatTag }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks = FloatCallbacks().apply { registerListener(builder) }
        }

        fun show() {
            val key = tag ?: DEFAULT_TAG
            val result = callbacks?.builder?.createdResult
            when {
                layoutId == 0 -> result?.invoke(false, "No layout set", null)
                floats.containsKey(key) -> result?.invoke(false, "A float with tag  is already shown", null)
                showPattern == ShowPattern.CURRENT_ACTIVITY -> addToActivity(key, result)
                // Without the overlay permission this only reports failure; EasyFloat instead asks
                // the user for the permission when given an Activity.
                !PermissionUtils.checkPermission(context) -> result?.invoke(false, "No overlay permission", null)
                else -> addToWindow(key, result)
            }
        }

        private fun inflate(): View {
            val view = LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false)
            invokeView?.invoke(view)
            return view
        }

        private fun addToActivity(key: String, result: ((Boolean, String?, View?) -> Unit)?) {
            val activity = context as? Activity
            if (activity == null) {
                result?.invoke(false, "CURRENT_ACTIVITY needs an Activity", null)
                return
            }
            val view = inflate()
            val decor = activity.window.decorView as ViewGroup
            decor.addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            if (dragEnable) drag(view) { dx, dy -> view.translationX += dx; view.translationY += dy }
            floats[key] = Shown(view, null, callbacks)
            result?.invoke(true, null, view)
        }

        private fun addToWindow(key: String, result: ((Boolean, String?, View?) -> Unit)?) {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888
            ).apply { gravity = Gravity.TOP or Gravity.START }
            val view = inflate()
            try {
                wm.addView(view, params)
            } catch (e: RuntimeException) {
                result?.invoke(false, e.message, null)
                return
            }
            if (dragEnable) drag(view) { dx, dy ->
                params.x += dx.toInt(); params.y += dy.toInt(); wm.updateViewLayout(view, params)
            }
            floats[key] = Shown(view, wm, callbacks)
            result?.invoke(true, null, view)
        }

        /** Moves the view with the finger; a touch that hardly moves stays a click. */
        @SuppressLint("ClickableViewAccessibility")
        private fun drag(view: View, move: (Float, Float) -> Unit) {
            var lastX = 0f
            var lastY = 0f
            var moved = false
            view.setOnTouchListener { _, e ->
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> { lastX = e.rawX; lastY = e.rawY; moved = false }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.rawX - lastX
                        val dy = e.rawY - lastY
                        if (moved || Math.abs(dx) > 8 || Math.abs(dy) > 8) {
                            moved = true
                            move(dx, dy)
                            lastX = e.rawX; lastY = e.rawY
                        }
                    }
                }
                moved
            }
        }
    }
}
