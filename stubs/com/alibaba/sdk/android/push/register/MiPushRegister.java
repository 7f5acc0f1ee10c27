// Stands in for Aliyun push's Xiaomi vendor channel (com.alibaba.sdk.android.push.register).
// A plain stand-in: no vendor push on this host, so registering does nothing and no token comes.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    /**
     * The push SDK's version registers the app with Xiaomi's push service; this empty body never
     * does.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
