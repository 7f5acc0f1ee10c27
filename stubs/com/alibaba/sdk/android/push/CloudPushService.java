// Stands in for Aliyun push's CloudPushService (com.alibaba.sdk.android.push). A plain stand-in:
// no push channel. Registration and account binding succeed at once (the callback is called
// before the method returns); the device id is a fixed stand-in value.
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * The push SDK's service answers these callbacks only after contacting its servers, can call
 * onFailed, and returns the device's real id.
 */
public class CloudPushService {
    private volatile String account;

    public void register(Context context, CommonCallback callback) {
        if (callback != null) callback.onSuccess("registered (stand-in)");
    }

    public String getDeviceId() {
        return "stub-push-device";
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        if (callback != null) callback.onSuccess("bound " + account);
    }

    public void unbindAccount(CommonCallback callback) {
        this.account = null;
        if (callback != null) callback.onSuccess("unbound");
    }
}
