/*
 * Fetches the system vibrator on each call, through VibratorManager on Android 12 and later and
 * the older vibrator service otherwise. Both public methods print and swallow exceptions, so
 * callers such as AudioPlayerManager can start or cancel vibration without handling errors. A
 * device without a vibrator simply does nothing.
 */
package app.session

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import com.vellavo.sx.ShixinApplication

/**
 * 震动帮助类
 */
object VibratorHelper {

    // 获取震动器实例
    private fun getVibrator(): Vibrator? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    ShixinApplication.instance.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                ShixinApplication.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun vibrate(pattern: LongArray, repeat: Int) {
        try {
            getVibrator()?.let {
                // Devices without vibrator hardware skip the call silently.
                if (it.hasVibrator()) {
                    // repeat is the pattern index to loop from, and -1 plays the pattern once.
                    it.vibrate(pattern, repeat)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelVibration() {
        try {
            getVibrator()?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
