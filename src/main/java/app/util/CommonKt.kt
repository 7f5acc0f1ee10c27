/*
 * Small helpers for the main thread, views and images, plus version comparison, file time stamps
 * and clipboard reads. The thread helpers share one lazily created Handler on the main looper. The
 * image helpers pick a loader by size and source and hand the work to the loaders of the same
 * package.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/*
 * Helpers that the app's files import from app.util (and from util/utils/ext under other names)
 * but that the first commit lacks. Several names that do the same thing point at one of these, or
 * at a helper that ExtensionKt already has, through their import lines.
 */

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] now when on the main thread, else posts it there. */
fun runOnMainThread(action: () -> Unit) {
    // Comparing loopers tells whether the caller is on the main thread. There, action runs
    // synchronously, before this function returns.
    if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
}

/** Posts [action] to the main thread, after what is already queued. */
fun postToMain(action: () -> Unit) {
    // Always posts, even from the main thread, so action runs only after the current call stack
    // has finished.
    mainHandler.post(action)
}

/** Posts [action] to the main thread after [delayMillis]. */
fun runDelayed(delayMillis: Long = 500L, action: () -> Unit) {
    // The default delay is 500 ms, and a delay of 0 behaves like postToMain.
    mainHandler.postDelayed(action, delayMillis)
}

/** A debug line in the log: the parts joined by spaces. */
fun logDebug(vararg parts: Any?) {
    // Nulls print as "null": the parts ("a", 1, null) give the line "a 1 null" under the tag SX.
    Log.d("SX", parts.joinToString(" "))
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun View.setBackgroundRes(resId: Int) {
    setBackgroundResource(resId)
}

/**
 * JvmName keeps this from clashing with the extension above, which compiles to the same static
 * signature.
 */
@JvmName("setBackgroundResOf")
fun setBackgroundRes(view: View?, resId: Int) {
    view?.setBackgroundResource(resId)
}

fun ImageView.setImageRes(resId: Int) {
    setImageResource(resId)
}

@JvmName("setImageResOf")
fun setImageRes(imageView: ImageView?, resId: Int) {
    imageView?.setImageResource(resId)
}

// Image loading by size: the OSS loaders of ImageLoad.kt (loadImage takes a local file too: the chat's own photos)
fun ImageView?.loadImage(path: String?, placeholder: Int? = null, crossFade: Boolean = true) =
    if (path?.startsWith("/") == true) loadUrlImage(this, path, crossFade, placeholder) else loadOssImage400(this, path, crossFade, placeholder)
/**
 * Paths that start with "/" are local files and go to the URL loader unchanged, while anything
 * else goes through the 400 loader. This overload passes no placeholder.
 */
fun ImageView?.loadImage(path: String?, crossFade: Boolean) = loadImage(path, null, crossFade)
fun loadImage(imageView: ImageView?, path: String?) = loadOssImage400(imageView, path)
fun ImageView?.loadAvatarImage(path: String?, crossFade: Boolean = true) = loadOssImage200(this, path, crossFade)
fun ImageView?.loadCoverImage(path: String?) = loadOssImage400(this, path)
fun ImageView?.loadThumbnail(path: String?) = loadOssImage200(this, path)
/**
 * Renamed on the JVM for the same reason as setBackgroundResOf: the extension and this function
 * would share one static signature.
 */
@JvmName("loadThumbnailOf")
fun loadThumbnail(imageView: ImageView?, path: String?) = loadOssImage200(imageView, path)
fun ImageView?.loadSmallImage(path: String?) = loadOssImage200(this, path)
@JvmName("loadSmallImageOf")
fun loadSmallImage(imageView: ImageView?, path: String?) = loadOssImage200(imageView, path)
fun ImageView?.loadLargeImage(path: String?) = loadOssImage600(this, path)
fun ImageView?.loadImageUrl(url: String?) = loadUrlImage(this, url)
fun ImageView?.loadUriImage(uri: android.net.Uri?) = loadUriImage(this, uri)

/** A plain message box with one OK button (e.g. an SDK's error details). */
fun android.content.Context.showMessageDialog(message: String) {
    android.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show()
}

/** Whether [version] is newer than [current], comparing the dot-separated numbers in turn. */
fun isNewerVersion(version: String?, current: String): Boolean {
    // Missing or non-numeric parts count as 0, so "1.2.x" reads as 1.2.0 and a null version reads
    // as 0.
    val a = version.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
    val b = current.split('.').map { it.toIntOrNull() ?: 0 }
    // The shorter list is padded with zeros. "1.10" against "1.9" gives 10 - 9 > 0, so it is
    // newer, while "1.0" against "1" is equal and gives false.
    for (i in 0 until maxOf(a.size, b.size)) {
        val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
        if (d != 0) return d > 0
    }
    return false
}

/** A time stamp for file names, e.g. 20261215_093000. */
object FileStamp {
    /**
     * Builds a new formatter on each call, so no SimpleDateFormat is shared between threads. The
     * time is the device's local time.
     */
    fun now(): String = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.CHINA).format(java.util.Date())
}

/** The system clipboard's text. */
object ClipboardUtil {
    private fun manager() =
        com.vellavo.sx.ShixinApplication.instance.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    /**
     * Null when there is no clip, the clip has no items, or the first item has no text. Only the
     * first item is read.
     */
    fun readText(): String? = manager().primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
}
