/*
 * Shows a given view as a floating banner near the top of the screen through an Activity's
 * WindowManager, and removes it again. show builds fresh layout params on every call and adds the
 * view. cancel removes it, so it must receive the same view and an Activity whose window manager
 * holds that view. Any window error in either method is swallowed, so neither call reports
 * failure.
 */
package com.vellavo.sx.view

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.lifecycle.ActivityTracker
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

object MessageDialogTool {

    private var mShow:Boolean = true

    fun show(view: View, activity: Activity?) {
        if(!mShow) return
        val lp = WindowManager.LayoutParams()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Screen width minus 20 dp; with horizontal centering this leaves a 10 dp margin on each
        // side.
        lp.width = ScreenUtil.getScreenWidth(ShixinApplication.instance) - ScreenUtil.dip2px(20f)
        lp.format = PixelFormat.TRANSLUCENT
        lp.windowAnimations = R.style.MessageDialogStyle
        // The banner never takes focus, touches outside it pass to the windows behind, and the
        // screen stays on while it is shown.
        lp.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        lp.x = 0
        // With TOP gravity this places the banner 40 dp below the top edge.
        lp.y = ScreenUtil.dip2px(40f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 设置刘海屏下能够延伸显示
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // If the Activity is null, the tracked current Activity is used. A finishing Activity is
        // skipped. A lost window token or a view that is already added is swallowed, so nothing is
        // shown.
        try {
            (activity?:ActivityTracker.currentActivity)?.takeIf { !it.isFinishing }?.run {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.addView(view, lp)
            }
        } catch (ignored: IllegalStateException) {
        } catch (ignored: WindowManager.BadTokenException) {
        }
    }

    fun cancel(activity: Activity?, view: View?) {
        try {
            // A null Activity does nothing; unlike show, there is no fallback to the tracked
            // Activity. Removing a view that is not attached raises IllegalArgumentException,
            // which is ignored, so a repeated cancel has no effect.
            activity?.run {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(view)
            }
        } catch (ignored: IllegalArgumentException) {
        }
    }

    // 由应用提供的数值计算出的单个盐值字符
    fun saltC9(): String = (ShixinApplication.instance.saltSeed() * 11 - 2).toChar().toString()

}
