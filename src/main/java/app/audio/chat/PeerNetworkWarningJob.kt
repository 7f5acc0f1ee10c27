/*
 * After 15 seconds, posts a one-second error whose text depends on whether myBadJob is set. It
 * then stops the call for type 1 or finishes it otherwise.
 */
package app.audio.chat

import event.ErrorEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

internal suspend fun peerNetworkWarningJob(callType: Int) {
    delay(15000)
    EventBus.getDefault().post(
        ErrorEvent(
            message = if (CallManager.myBadJob != null) "网络不佳，通话已结束" else "对方网络不佳，通话已结束",
            duration = 1000
        )
    )
    if (callType == 1) {
        CallManager.stopCall()
    } else {
        CallManager.finishCall()
    }
}
