/*
 * Waits 20 seconds, then stops the call with a no-response message for type 1 or finishes it for
 * any other type.
 */
package app.audio.chat

import app.util.logCallImp
import kotlinx.coroutines.delay

internal suspend fun inviteWaitJob(callType: Int) {
    delay(20000)
    logCallImp("BAD COUNTDOWN END")
    if (callType == 1) {
        CallManager.stopCall("对方无回应")
    } else {
        CallManager.finishCall()
    }
}
