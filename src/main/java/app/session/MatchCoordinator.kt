/*
 * Decides how an active call is ended and whether matching may start, based on CallManager state
 * and teen mode.
 */
package app.session

import app.audio.chat.CallManager

object MatchCoordinator {

    fun dispatchMatchType() {
        val callManager = CallManager
        if (callManager.isIdle) {
            return
        }
        // A C2C call is stopped with false, a MATCH call finished with true; any other type is
        // left alone.
        when (callManager.audioType) {
            CallManager.CallType.C2C -> callManager.stopCallBridge(false)
            CallManager.CallType.MATCH -> {
                callManager.finishCallBridge(true)
            }
        }
    }

    fun isReadyToMatch(): Boolean {
        return CallManager.isIdle && !TeenModePrefs.isTeenModeOn()
    }

    fun runCallback(success: () -> Unit) {
        success()
    }
}
