/*
 * Every log call goes through one synchronized append, so lines from different threads do not
 * interleave in the file. The file name is worked out again for each line, so a line written after
 * midnight goes into the next day's file.
 */
package app.util

import android.util.Log
import com.vellavo.sx.ShixinApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's file log: one file a day under files/logs, which UploadManager uploads; each line is
 * also written to logcat.
 */
object FileStorage {

    fun log(tag: String, message: String) = append(Log.INFO, tag, message)

    fun logWarning(tag: String, message: String) = append(Log.WARN, tag, message)

    fun logDate(date: String) = append(Log.INFO, "DATE", date)

    /** The path of a file named [name] in the log folder. */
    fun localPath(name: String): String = File(logDir(), name).absolutePath

    /** Today's log file. */
    fun logFilePath(): String = localPath(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()) + ".log")

    /** A salt character of the request signature; its value is not in the tree (placeholder). */
    fun saltC5(): String = "?"

    /**
     * Calls mkdirs every time. When the folder already exists, mkdirs just returns false.
     */
    private fun logDir(): File = File(ShixinApplication.instance.filesDir, "logs").apply { mkdirs() }

    @Synchronized
    private fun append(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
        // File errors are swallowed, so logging never throws. The logcat line above is still
        // written when the file write fails.
        runCatching {
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(Date())
            File(logFilePath()).appendText("$time $tag $message\n")
        }
    }
}
