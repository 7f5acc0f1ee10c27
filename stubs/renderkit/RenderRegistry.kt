// Stand-in for the FaceUnity beauty SDK's licence registration (the app calls it
// renderkit.RenderRegistry); the SDK and its licence server are not in the tree. A plain stand-in:
// the licence check stays in force and always refuses. register() never reads the key bytes and
// answers onFailure(CODE_LICENCE_REFUSED, ...); nothing of the beauty kit is ever enabled, so
// beauty stops here (frames pass through the render kit unchanged).
package renderkit

import android.content.Context
import app.listener2.ResultCallback
import renderlog.RenderLogger

object RenderRegistry {
    /** The error code every registration gets: the licence was not accepted. */
    const val CODE_LICENCE_REFUSED = 10001
    const val MESSAGE_LICENCE_REFUSED = "licence refused: the beauty renderer is a stand-in"

    var kitLogLevel = RenderLogger.Level.INFO
        private set
    var coreLogLevel = RenderLogger.Level.ERROR
        private set

    /** Always false: no licence is accepted by the stand-in. */
    @JvmStatic
    val isRegistered: Boolean
        get() = false

    @JvmStatic
    fun setKitLogLevel(level: RenderLogger.Level) {
        kitLogLevel = level
    }

    @JvmStatic
    fun setCoreLogLevel(level: RenderLogger.Level) {
        coreLogLevel = level
    }

    @JvmStatic
    fun register(context: Context, key: ByteArray?, callback: ResultCallback) {
        RenderLogger.log(RenderLogger.Level.ERROR, kitLogLevel, "register: $MESSAGE_LICENCE_REFUSED")
        callback.onFailure(CODE_LICENCE_REFUSED, MESSAGE_LICENCE_REFUSED)
    }
}
