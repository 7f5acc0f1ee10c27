/*
 * Counts waitingSeconds down once a second, skipping the loop if it starts at zero or below. The
 * initiator then calls startWithTimeout(6), and the match finishes with a timeout message.
 */
package app.audio.chat

import app.util.logCallImp
import kotlinx.coroutines.delay

internal suspend fun timeoutControlJob() {
    while (CallManager.waitingSeconds > 0) {
        delay(1000)
        CallManager.waitingSeconds -= 1
    }
    logCallImp("WAITING COUNTDOWN END:${CallManager.isInitiatorStatic}")
    if (CallManager.isInitiatorStatic) {
        CallManager.startWithTimeout(6)
    }
    CallManager.finishMatch("邀请超时")
}
