/*
 * Builds a DeviceInfo with user agent, Android ID, OS version and OAID, then hands it to a
 * callback; it also starts a third-party SDK on a background thread. Each field read is wrapped in
 * runSafely, so a read that fails leaves only that field at its default.
 */
package app.session

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.DeviceUtils
import com.vellavo.chat.entity.DeviceInfo
import app.util.logDebug
import app.util.tryAction as runSafely

object DeviceInfoCollector {
    /**
     * Read by collect: a non-blank value lets it skip the asynchronous OAID request.
     */
    private var cachedOaid: String? = null

    /** Collect device info and pass it to the callback. */
    fun collect(context: Context, onResult: (DeviceInfo) -> Unit) {
        val device = DeviceInfo()
        runSafely { device.ua = DeviceInfoHelper.userAgent }
        runSafely { device.androidId = DeviceUtils.getAndroidID() ?: "" }
        runSafely { device.osVersion = DeviceUtils.getSDKVersionName() }
        // A blank or null cache falls through to requestOaid, so onResult may run before collect
        // returns or later, from the helper's callback.
        val cached = cachedOaid
        if (cached != null && !cached.isBlank()) {
            device.oaid = cached
            logDebug(this, device.toString(), "convert")
            onResult(device)
        } else {
            DeviceInfoHelper.requestOaid { oaid ->
                device.oaid = oaid
                logDebug(this, device.toString(), "convert")
                onResult(device)
            }
        }
    }

    fun initSdk(context: Context, activity: Activity) {
        logDebug(this, "初始化抖音巨量转化sdk", "convert")
        // Setup runs off the calling thread, and initSdk returns before it finishes, with no
        // completion signal.
        Thread {
            n2.a_2().also { config ->
                config.i(true)
                config.j(false)
                l2.a_2.d.d(context, config, activity)
            }
        }.start()
    }
}
