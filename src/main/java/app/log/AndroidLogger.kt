/*
 * Implements Logger by passing each call unchanged to the android.util.Log method of the same
 * level, and the three-argument e also hands its Throwable to Log.e.
 */
package app.log

import android.util.Log

/** 使用 Android 本地日志实现 */
class AndroidLogger : Logger {
    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun e(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }
}
