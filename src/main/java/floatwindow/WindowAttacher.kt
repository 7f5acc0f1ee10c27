/*
 * Adds a view to an activity's WindowManager as a full-width, content-height panel at the top, and
 * removes it again. Its own attached flag makes addView do nothing until removeView has cleared
 * the flag, and removeView do nothing until an add has set it.
 */
package floatwindow

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.lifecycle.ActivityTracker
import com.cmic.gen.sdk.view.f_2

class WindowAttacher {
    // 把悬浮窗 view 从 activity 的 WindowManager 移除。
    // IllegalArgumentException:view 已不在 wm 上时 removeView 抛出,无需处理。
    fun removeView(activity: Activity?, view: View?) {
        if (!attached || activity == null) return
        try {
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.removeViewImmediate(view)
        } catch (ignored: IllegalArgumentException) {
        }
        // Cleared even when removeViewImmediate threw, so the next addView can go ahead.
        attached = false
    }

    /**
     * Kept apart from FloatWindowManager's flag of the same name; only this class reads or writes
     * it.
     */
    private var attached = false

    // 把悬浮窗 view 加到 activity 的 WindowManager 上;activity 为空时取当前 Activity。
    fun addView(view: View, activity: Activity?) {
        if (attached) return
        val params = WindowManager.LayoutParams()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.format = PixelFormat.TRANSLUCENT
        params.windowAnimations = 2132017967
        // The panel takes no focus, lets touches outside it reach the windows behind, and keeps
        // the screen on while attached.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        params.gravity = Gravity.TOP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            f_2.a(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        }
        try {
            // An explicit activity wins, else the tracked current activity is used, and a
            // finishing activity is not added to.
            val decl = activity ?: ActivityTracker.currentActivity
            if (decl != null && !decl.isFinishing()) {
                val wm = decl.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.addView(view, params)
            }
            attached = true
        } catch (e: IllegalStateException) {
            // 静默忽略,不置 attached,之后可重试
        } catch (e: WindowManager.BadTokenException) {
            // token 已失效:同样不置 attached
        }
    }
}
