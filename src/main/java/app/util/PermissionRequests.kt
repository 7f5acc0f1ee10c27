/*
 * Wraps XXPermissions in extensions on a nullable Context that check permissions, open the
 * permission page, or run a request with callbacks. A null receiver makes checks return false and
 * requests do nothing. requestPermissionsWithCallbacks pairs the system request with a
 * PermissionPopupManager explanation, which is shown when the request starts and dismissed when it
 * finishes. Denials are split into permanent and ordinary ones. A permanent denial may go through
 * an action popup that reports back through the same onDenied callback.
 */
package app.util

import app.util.tryAction as tryOrElse
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.view.PermissionPopupManager

fun Context?.isPermissionGranted(permission: String): Boolean {
    return this?.let { XXPermissions.isGranted(it, permission) } ?: false
}

/**
 * The user-selected media permission exists only from API 34, so older devices report false here
 * even when full media access was granted.
 */
fun Context?.isVisualMediaSelectedGranted(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        isPermissionGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
    } else {
        false
    }
}

/**
 * Both image and video read access are needed; a device that granted only one of them yields
 * false.
 */
fun Context?.isMediaGranted(): Boolean {
    return isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES) &&
           isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO)
}

fun Context?.requestRecordAudioPermission() {
    startPermissionActivity(Manifest.permission.RECORD_AUDIO)
}

fun Context?.requestCameraPermission() {
    startPermissionActivity(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO)
}

fun Context?.requestLocationPermission() {
    startPermissionActivity(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

fun Context?.requestPostNotifications() {
    startPermissionActivity(Manifest.permission.POST_NOTIFICATIONS)
}

/**
 * Requests notification permission with popup-based explanation flow.
 * Below Android 13 the permission page is opened directly.
 *
 * @param onForwardToSetting  Handed to the explanation popup shown after a permanent denial
 * @param onDenied            Called with true when the permission was denied permanently, false otherwise
 * @param onGranted           Called when permission is granted
 */
fun Context?.requestNotificationWithCallbacks(
    isScroll: Boolean = true,
    onForwardToSetting: () -> Unit = {},
    onDenied: (Boolean) -> Unit = {},
    onGranted: () -> Unit = {}
) {
    // Below API 33 there is no runtime request for this permission, so the user is sent to the
    // permission page and no callback is invoked.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        requestPostNotifications()
        return
    }
    requestPermissionsWithCallbacks(
        context = this,
        showActionPopup = isScroll,
        permissions = arrayOf(
            "android.permission.POST_NOTIFICATIONS"
        ),
        scene = PermissionPopupManager.TYPE_NOTIFICATION,
        onForwardToSetting = onForwardToSetting,
        onDenied = onDenied,
        onGranted = onGranted
    )
}

/**
 * Requests [permissions] while an explanation for [scene] is shown; after a permanent denial either
 * the explanation popup with actions is shown or [onDenied] is called directly.
 */
fun requestPermissionsWithCallbacks(context: Context?, showActionPopup: Boolean, permissions: Array<String>, scene: Int, onForwardToSetting: () -> Unit, onDenied: (Boolean) -> Unit, onGranted: () -> Unit) {
    // A null context returns before anything is built, so no callback ever runs.
    context ?: return
    XXPermissions.with(context)
        .permission(permissions)
        .unchecked()
        .interceptor(object : OnPermissionInterceptor {
            override fun launchPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                callback: OnPermissionCallback?
            ) {
                // The super call launches the system request first, and the explanation is then
                // shown on top of it; tryOrElse keeps a popup failure out of the request flow.
                super.launchPermissionRequest(activity, allPermissions, callback)
                tryOrElse {
                    PermissionPopupManager.showPermissionExplanation(activity, scene)
                }
            }

            override fun finishPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                skipRequest: Boolean,
                callback: OnPermissionCallback?
            ) {
                // This pairs with the show in launchPermissionRequest, so the explanation leaves
                // the screen however the request ended, including when it was skipped.
                super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
                tryOrElse { PermissionPopupManager.dismissPermissionExplanation() }
            }
        })
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                // A partial grant, such as images without video, runs nothing in this callback.
                if (all) {
                    onGranted.invoke()
                }
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                if (never) {
                    if (showActionPopup) {
                        // This popup takes over reporting: it receives onDenied as onResult and
                        // onForwardToSetting as onAction, so onDenied is not invoked directly on
                        // this path.
                        PermissionPopupManager.showExplanationWithActionPopup(context, scene, permissions, required = true, cancelable = true, onResult = onDenied, onAction = onForwardToSetting)
                    } else {
                        onDenied.invoke(true)
                    }
                } else {
                    // An ordinary denial reports false whatever showActionPopup is.
                    onDenied.invoke(false)
                }
            }
        })
}

/**
 * Requests media (image/video) read permissions with popup-based explanation flow.
 *
 * @param onGranted   Called when both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are granted
 */
fun Context?.requestMediaPermissions(
    isScroll: Boolean = true,
    onForwardToSetting: () -> Unit = {},
    onDenied: (Boolean) -> Unit = {},
    onGranted: () -> Unit
) {
    requestPermissionsWithCallbacks(
        context = this,
        showActionPopup = isScroll,
        permissions = arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ),
        scene = PermissionPopupManager.TYPE_STORAGE,
        onForwardToSetting = onForwardToSetting,
        onDenied = onDenied,
        onGranted = onGranted
    )
}

// A single character derived from the application's flag value
fun getPermissionRequestKey(): String {
    // With flags of 2, the result is 2 shl 4 = 32, plus 8 = 40, giving the one-character string
    // with code 40; toChar keeps only the low 16 bits, so large flag values wrap.
    return ((ShixinApplication.getInstance().getCachedFlags() shl 4) + 8).toChar().toString()
}

fun Context?.startPermissionActivity(vararg permissions: String) {
    if (this == null) return
    // The vararg is spread back so that all listed permissions go to XXPermissions in one call.
    XXPermissions.startPermissionActivity(this, *permissions)
}
