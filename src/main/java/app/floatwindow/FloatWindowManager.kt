/*
 * Shows and removes a single app-wide floating window through EasyFloat, tagged so hideFloat can
 * find it. show2 first checks the overlay permission. If the permission is missing, show2 only
 * requests it and reports OPEN or NO_OPEN, so the caller must call show2 again before anything
 * appears. With permission, type 1 inflates a clickable layout and any other type inflates a
 * non-draggable GL surface layout. Each path registers a create-result callback that reports
 * SUCCESS with a view or shows a toast, plus click listeners that report CLICK, all through the
 * caller's onAction lambda.
 */
package app.floatwindow

import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.Toast

import app.base.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks

import com.lzf.easyfloat.interfaces.OnPermissionResult

import com.lzf.easyfloat.permission.PermissionUtils

object FloatWindowManager {
  fun hideFloat() {
    // Runs on the main thread after hideFloat returns; the tag matches the one show2 passes to setTag.
    GlobalScope.launch(Dispatchers.Main) {
      EasyFloat.dismiss("PiDanChatFloat")
    }
  }

  /**
   * Values passed to onAction: CLICK and SUCCESS come from the shown window, while OPEN and
   * NO_OPEN come from the permission request.
   */
  enum class FloatEvent {
    CLICK, SUCCESS, CLOSE, NO_OPEN, OPEN
  }

  class FloatResultListener(private val onAction: (FloatEvent, View?) -> Unit) : OnPermissionResult {
    /**
     * Gets the outcome when checkPermission fails in show2; both events carry a null view.
     */
    override fun permissionResult(open: Boolean) {
      if (open) {
        onAction.invoke(FloatEvent.OPEN, null)
      } else {
        onAction.invoke(FloatEvent.NO_OPEN, null)
      }
    }
  }

  private fun onViewResult(onAction: (FloatEvent, View?) -> Unit, activity: Activity, success: Boolean, message: String?, view: View?) {
    if (success) {
      onAction.invoke(FloatEvent.SUCCESS, view)
    } else {
      // On failure onAction is not called at all; the library's message is only shown as a long
      // toast.
      Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
  }

  private fun registerViewCallback(onAction: (FloatEvent, View?) -> Unit, activity: Activity, listenerConfig: FloatCallbacks.Builder) {
    listenerConfig.createResult { success, message, view ->
      onViewResult(onAction, activity, success, message, view)
    }
  }

  private fun dispatchSurfaceClick(onAction: (FloatEvent, View?) -> Unit, it: View) {
    // The clicked view it is dropped, so listeners receive null rather than the tapped view.
    onAction.invoke(FloatEvent.CLICK, null)
  }

  private fun bindSurfaceView(onAction: (FloatEvent, View?) -> Unit, onSurfaceReady: ((GLSurfaceView) -> Unit)?, view: View) {
    view.setOnClickListener { dispatchSurfaceClick(onAction, it) }
    val surfaceView = view.findViewById<GLSurfaceView>(R.id.glSurfaceView)
    // The callback runs only when the inflated layout contains R.id.glSurfaceView; otherwise the
    // caller never receives a surface.
    if (surfaceView != null) onSurfaceReady?.invoke(surfaceView)
  }

  private fun onRegisterResult(onAction: (FloatEvent, View?) -> Unit, activity: Activity, success: Boolean, message: String?, view: View?) {
    if (success) {
      // Unlike the surface path, SUCCESS here carries the inner R.id.floatView child, which is
      // null if the root view is null or lacks that id.
      val floatBar = view?.findViewById<View>(R.id.floatView)
      onAction.invoke(FloatEvent.SUCCESS, floatBar)
    } else {
      Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
  }

  private fun registerSuccessCallback(onAction: (FloatEvent, View?) -> Unit, activity: Activity, listenerConfig: FloatCallbacks.Builder) {
    listenerConfig.createResult { success, message, view ->
      onRegisterResult(onAction, activity, success, message, view)
    }
  }

  private fun dispatchClick(onAction: (FloatEvent, View?) -> Unit, it: View) {
    onAction.invoke(FloatEvent.CLICK, null)
  }

  private fun bindClick(onAction: (FloatEvent, View?) -> Unit, view: View) {
    view.setOnClickListener { dispatchClick(onAction, it) }
  }

  // type != 1时才会回调onSurfaceReady
  fun show2(context: Activity, type: Int, onSurfaceReady: ((GLSurfaceView) -> Unit)? = null, onAction: (FloatEvent, View?) -> Unit) {
    val permissionChecker = PermissionUtils
    if (permissionChecker.checkPermission(context)) {
      // Both branches use the same tag and ALL_TIME pattern; they differ in layout, in the click
      // binding, and in that the surface window cannot be dragged.
      if (type == 1) {
        EasyFloat.with(context)
          .setLayout(R.layout.float_click_view) {
            bindClick(onAction, it)
          }
          .setShowPattern(ShowPattern.ALL_TIME)
          .setSidePattern(SidePattern.RESULT_HORIZONTAL)
          .setTag("PiDanChatFloat")
          .registerCallback {
            registerSuccessCallback(onAction, context, this)
          }
          .show()
      } else {
        EasyFloat.with(context)
          .setLayout(R.layout.float_surface_view) {
            bindSurfaceView(onAction, onSurfaceReady, it)
          }
          .setShowPattern(ShowPattern.ALL_TIME)
          .setSidePattern(SidePattern.RESULT_HORIZONTAL)
          .setTag("PiDanChatFloat")
          .setDragEnable(false)
          .registerCallback {
            registerViewCallback(onAction, context, this)
          }
          .show()
      }
    } else {
      permissionChecker.requestPermission(context, FloatResultListener(onAction))
    }
  }

  fun getDefaultCode(): Int {
    // Parses "3" to 3 and adds 4, so it always returns 7.
    return "3".toInt() + 4
  }
}
