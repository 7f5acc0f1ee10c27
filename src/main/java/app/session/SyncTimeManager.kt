/*
 * Keeps an offset between server time and the device's time-since-boot clock, refreshed by a loop
 * that asks for the server time every minute. getSyncedTimeMillis adds the offset to the current
 * time since boot, so changes to the device clock do not affect it.
 */
package app.session

import android.os.SystemClock
import app.util.mapHttpResult
import app.util.tryAction as runSafe
import com.vellavo.chat.entity.SyncTimeBean
import com.vellavo.sx.http.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 与服务器对齐时间：请求服务器时间戳，记录其与本机开机时长的差值。
 *
 * 需要"服务器时间"的地方调 [getSyncedTimeMillis]，尚未同步时返回本机时间。
 */
object SyncTimeManager {

    /** 服务器时间减去开机时长（毫秒）。<= 0 表示尚未同步。 */
    private var serverTimeOffset: Long = 0L

    private var syncJob: Job? = null
    private var onSyncComplete: (() -> Unit)? = null

    /** 开启每 60s 一次的周期校准（常驻 GlobalScope）。 */
    fun startSyncTime() {
        // Cancelling first keeps at most one polling loop alive when this is called again.
        syncJob?.cancel()
        syncJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                startSync()
                // startSync only sends the request, so the next request starts 60 s after this one
                // was sent, not after its reply.
                delay(60_000)
            }
        }
    }

    fun setOnSyncComplete(callback: (() -> Unit)?) {
        onSyncComplete = callback
    }

    fun getSyncedTimeMillis(): Long {
        val localTime = System.currentTimeMillis()
        if (serverTimeOffset <= 0) return localTime

        val uptimeMillis = SystemClock.elapsedRealtimeNanos() / 1_000_000
        // For example, a server timestamp of 1000 s at 200,000 ms since boot gives an offset of
        // 800,000. Five seconds later this returns 1,005,000.
        return serverTimeOffset + uptimeMillis
    }

    fun isSyncPending() = serverTimeOffset <= 0L

    private fun startSync() {
        val onSuccess: (SyncTimeBean) -> Unit = { bean ->
            runSafe { applyServerTime(bean) }
            onSyncComplete?.invoke()
            onSyncComplete = null
        }
        // The completion callback fires once: on the first reply after it is set, success or
        // error, and is then cleared.
        val onError: (Throwable) -> Unit = { _ ->
            onSyncComplete?.invoke()
            onSyncComplete = null
        }
        ApiClient.apiService.getServerTime().mapHttpResult()
            .subscribe(onSuccess, onError)
    }

    private fun applyServerTime(bean: SyncTimeBean) {
        val serverTimeMillis = (bean.timestamp * 1000).toDouble()
        setServerTimeOffset(serverTimeMillis)
    }

    private fun setServerTimeOffset(oriServerTime: Double) {
        serverTimeOffset = oriServerTime.toLong() -
            SystemClock.elapsedRealtimeNanos() / 1_000_000
    }
}
