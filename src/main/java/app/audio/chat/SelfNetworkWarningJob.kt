/*
 * After 15 seconds, posts a one-second poor-network error and ends the call. Type 1 uses
 * stopCall(null, false, false) and other types use finishCall.
 */
package app.audio.chat

import event.ErrorEvent
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

internal suspend fun selfNetworkWarningJob(callType: Int) {
    delay(15000)
    EventBus.getDefault().post(
        ErrorEvent(
            message = "网络不佳，通话已结束",
            duration = 1000
        )
    )
    if (callType == 1) {
        CallManager.stopCall(null, false, false)
    } else {
        CallManager.finishCall()
    }
}
