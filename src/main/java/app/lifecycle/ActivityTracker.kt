package app.lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import sdk.SdkManager

/** Holds the current foreground [Activity] and dispatches foreground/background events. */
@SuppressLint("StaticFieldLeak")
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        @JvmName("currentActivityValue") get
        private set

    /** The same as [currentActivity], for the callers that call it as a function. */
    fun getCurrentActivity(): Activity? = currentActivity

    private var startedCount = 0
    private var listener: ForegroundListener? = null

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setListener(listener: ForegroundListener) {
        this.listener = listener
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        startedCount += 1
        // Only the 0-to-1 transition fires, so going between activities stays silent, because the
        // next one starts before the previous stops.
        if (startedCount == 1) {
            listener?.onForeground()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Every activity pause also pauses the SDK, including switches between activities.
        SdkManager.instance.pause()
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount -= 1
        if (startedCount == 0) {
            listener?.onBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: a newer activity may already be current, so only the destroyed one is
        // cleared.
        if (currentActivity === activity) currentActivity = null
    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }
}
