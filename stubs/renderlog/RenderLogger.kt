// Stand-in for the FaceUnity beauty SDK's logger (the app calls it renderlog.RenderLogger); the SDK
// is native and not in the tree. A plain stand-in: the levels set by the app are kept, messages at
// or above them go to android.util.Log.
package renderlog

import android.util.Log

object RenderLogger {
    enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR, OFF }

    private const val TAG = "BeautyStandIn"

    @JvmStatic
    fun log(level: Level, minimum: Level, message: String) {
        if (level == Level.OFF || level < minimum) return
        Log.println(if (level >= Level.ERROR) Log.ERROR else Log.INFO, TAG, message)
    }
}
