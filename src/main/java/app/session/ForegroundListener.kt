/*
 * Copies ActivityTracker's foreground and background callbacks into one process-wide flag that any
 * thread can read, while only these callbacks can change it.
 */
package app.session

import app.lifecycle.ActivityTracker

/** The app's listener for ActivityTracker: remembers whether the app is in the foreground. */
class ForegroundListener : ActivityTracker.ForegroundListener {
    override fun onForeground() {
        isForeground = true
    }

    override fun onBackground() {
        isForeground = false
    }

    companion object {
        /**
         * Volatile, so a write from the tracker's callback is seen at once by readers on other
         * threads.
         */
        @Volatile
        var isForeground: Boolean = false
            private set
    }
}
