/*
 * Extension helpers for toasts, status bar height, location checks, dp conversion and logging,
 * plus functions that build header key names by joining reversed string pieces. Each
 * showToastMessage path ends in one ToastManager.show call, after picking a long or short
 * animation from the mode. The JvmName wrappers give Java callers static forms that take the
 * receiver or context as a parameter.
 */
package app.util.toast

import android.content.Context
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import toastkit.ToastManager
import toastkit.ToastAnimType
import toastkit.applyAnim

fun Context.showToastRes(@StringRes res: Int, mode: Int = Toast.LENGTH_SHORT) {
    showToastMessage(getString(res), mode)
}

fun Any.showToastMessage(s: String?, mode: Int = Toast.LENGTH_SHORT) {
    // Null, empty or whitespace-only messages are dropped silently.
    if (!s.isNullOrBlank()) {
        try {
            // A mode other than LENGTH_LONG or LENGTH_SHORT still shows the text, leaving the
            // toast view's animation as it was.
            when (mode) {
                Toast.LENGTH_LONG -> {
                    val view = ToastManager.getView()
                    view.applyAnim(ToastAnimType.LONG)
                }
                Toast.LENGTH_SHORT -> {
                    val view = ToastManager.getView()
                    view.applyAnim(ToastAnimType.SHORT)
                }
            }
            ToastManager.show(s)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The same, called Java-style with the receiver first. */
@JvmName("showToastMessageOf")
fun showToastMessage(receiver: Any?, s: String?, mode: Int = Toast.LENGTH_SHORT) {
    (receiver ?: Unit).showToastMessage(s, mode)
}

fun showToastRes(context: Context?, @StringRes res: Int) {
    context?.showToastRes(res)
}

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

@JvmName("isLocationEnabledOf")
fun isLocationEnabled(context: Context): Boolean = context.isLocationEnabled()

fun Context.getStatusBarHeight(): Int {
    return try {
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        // A missing resource makes the lookup throw, which the catch handles. A zero or negative
        // size also falls back to 24 dp.
        resources.getDimensionPixelSize(resourceId).let {
            if (it <= 0) dpToPx(24) else it
        }
    } catch (e: Exception) {
        dpToPx(24)
    }
}

fun Any.log(message: Any?, tag: String = "") {
    // toString on a null message gives the text "null", which is what gets logged.
    message.toString().apply {
        Log.i(tag, this)
    }
}

fun Context.isLocationEnabled(): Boolean {
    val locationManager: LocationManager =
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    // True when either the GPS or the network provider is enabled.
    return gps || network
}

fun Context.dpToPx(dp: Int): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel. For example, density 2.625 and 3
    // dp give 7.875, then 8.375, which becomes 8 rather than 7.
    return (resources.displayMetrics.density * dp + 0.5).toInt()
}

// Keys below are assembled from reversed fragments
fun authKey(): String {
    // The empty pieces add nothing, so the result is just the one reversed literal. The other key
    // functions below work the same way.
    return "" + "htua-".reversed() + "".reversed() + "".reversed()
}

fun channelKey(): String {
    return "".reversed() + "" + "".reversed() + "lennah".reversed()
}

fun authPrefixedKey(): String {
    return "" + "p-htua".reversed() + "".reversed()
}

fun signatureKey(): String {
    return "".reversed() + "" + "utangi".reversed() + ""
}

fun timestampKey(): String {
    return "".reversed() + "" + "".reversed() + "pmatsemi".reversed()
}

fun trailingLiteralKey(): String {
    // Its fragments are not in the tree; "x-placeholder-b" is a placeholder so the header has a name.
    return "".reversed() + "" + "".reversed() + "x-placeholder-b"
}

fun userAgentKey(): String {
    return "tnegA-resU".reversed()
}

fun leadingLiteralKey(): String {
    // Its fragments are not in the tree; "x-placeholder-a" is a placeholder so the header has a name.
    return "" + "".reversed() + "x-placeholder-a" + "".reversed()
}
