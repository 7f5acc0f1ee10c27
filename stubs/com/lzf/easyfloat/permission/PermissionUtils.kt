// Small stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls; the overlay permission is
// Settings.canDrawOverlays; a request opens the system page and reports the state read back.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {
    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true)
            return
        }
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
        // Reports the state read right away, not when the user returns from settings as in
        // EasyFloat.
        Handler(Looper.getMainLooper()).post { onPermissionResult.permissionResult(checkPermission(activity)) }
    }
}
