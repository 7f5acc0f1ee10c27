// Small stand-in for XXPermissions (com.hjq.permissions), written from the app's calls: hooks around
// a request. The default launchPermissionRequest asks the system through the activity; the result is
// read back with ContextCompat.checkSelfPermission (under Robolectric the grants come from
// ShadowApplication) and handed to the callback, then finishPermissionRequest runs.
package com.hjq.permissions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityCompat;
import java.util.ArrayList;
import java.util.List;

public interface OnPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        ActivityCompat.requestPermissions(activity, allPermissions.toArray(new String[0]), XXPermissions.REQUEST_CODE);
        // Reads the grants on the next main-loop turn instead of waiting for the system dialog's
        // answer, so on a device a request still on screen counts as denied; the library takes the
        // outcome from the permission result callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : allPermissions) {
                if (XXPermissions.isGranted(activity, p)) granted.add(p); else denied.add(p);
            }
            if (!granted.isEmpty()) grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
            if (!denied.isEmpty()) {
                boolean never = XXPermissions.isDoNotAskAgainPermissions(activity, denied);
                deniedPermissionRequest(activity, allPermissions, denied, never, callback);
            }
            finishPermissionRequest(activity, allPermissions, false, callback);
        });
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) callback.onGranted(grantedPermissions, allGranted);
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {}
}
