/*
 * Collects the device identifiers the session code sends. The user agent and the Android id are
 * read fresh on each access, the OAID is delivered through a callback, and the full DeviceInfo
 * comes from DeviceInfoCollector.
 */
package app.session

import android.content.Context
import android.provider.Settings
import com.vellavo.chat.entity.DeviceInfo
import com.vellavo.sx.ShixinApplication

/** Device identifiers for the request headers and the device reports. */
object DeviceInfoHelper {
    val userAgent: String
        get() = System.getProperty("http.agent") ?: "Android"

    /**
     * The JVM name androidIdValue is needed because this getter would otherwise compile to the
     * same getAndroidId() signature as the function below.
     */
    @get:JvmName("androidIdValue")
    val androidId: String
        get() = getAndroidId()

    fun getAndroidId(): String =
        Settings.Secure.getString(ShixinApplication.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The OAID comes from a vendor SDK that is not on this host: the callback gets "". */
    fun requestOaid(callback: (String) -> Unit) {
        callback("")
    }

    /** The device info for the session reports (UA, Android id, OS version, OAID). */
    fun requestDeviceSession(context: Context, callback: (DeviceInfo) -> Unit) {
        DeviceInfoCollector.collect(context, callback)
    }
}
