/*
 * Runs an endless one-second call timer. While CALLING and something is listening, it pushes the
 * formatted duration and fires charging, settlement and countdown steps by minute offset.
 */
package app.audio.chat

import app.util.formatDuration
import kotlinx.coroutines.delay

internal suspend fun callTimerLoop() {
    val startTime = System.currentTimeMillis()
    var timerSec = 0
    while (true) {
        if (CallManager.listeners.isNotEmpty() || CallManager.countdownView != null) if (CallManager.statusStatic == CallManager.CallStatus.CALLING) {
            val duration = formatDuration(timerSec)
            for (ref in CallManager.listeners) ref.get()?.onDurationText(duration)
            CallManager.countdownView?.text = duration
        }
        // For example, second 61 (remainder 1) calls chargePre, second 120 settles, and second 90
        // shows the countdown. Second 0 never settles.
        val remainder = timerSec % 60
        if (remainder == 1) CallManager.chargePre(timerSec)
        if (timerSec != 0 && remainder == 0) {
            CallManager.settle(timerSec)
        }
        if (remainder == 30) {
            CallManager.showCallCountdown()
        }
        // Every 3000 seconds the wake lock is re-acquired.
        if (timerSec != 0 && timerSec % (50 * 60) == 0) {
            CallManager.acquireWakeLock()
        }
        timerSec++
        val delay = startTime + timerSec * 1000L - System.currentTimeMillis()
        if (delay > 0) delay(delay)
    }
}
