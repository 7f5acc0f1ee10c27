/*
 * Keeps at most one floating view on screen and carries it between activities. show attaches the
 * view to the current activity through a WindowAttacher. Once register has hooked these callbacks
 * into the application, each resumed activity takes the view over from the one holding it, with
 * activity, view and attached as shared state.
 */
package floatwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import app.lifecycle.ActivityTracker

@SuppressLint("StaticFieldLeak")
object FloatWindowManager : Application.ActivityLifecycleCallbacks {
    private var activity: Activity? = null
    private var view: View? = null
    private var attached = false
    private val attacher = WindowAttacher()

    fun removeView() {
        attacher.removeView(activity, view)
        view = null
        attached = false
    }

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun isShowing(): Boolean = attached

    fun show(view: View) {
        // An existing view is removed first, so a second show replaces it instead of stacking.
        if (attached) removeView()
        this.view = view
        activity = ActivityTracker.currentActivity
        attacher.addView(view, activity)
        attached = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    // 悬浮窗跟随新恢复的 Activity 重新挂载
    override fun onActivityResumed(resumed: Activity) {
        if (!attached) return
        val v = view ?: return
        // The old host is read from activity before being overwritten, so removal targets the
        // window the view is really in.
        attacher.removeView(activity, v)
        attacher.addView(v, resumed)
        activity = resumed
    }
}
