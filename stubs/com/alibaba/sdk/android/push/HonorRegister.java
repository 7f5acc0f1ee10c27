// Stands in for Aliyun push's Honor vendor channel (com.alibaba.sdk.android.push.HonorRegister).
// A plain stand-in: no vendor push on this host, so registering does nothing and no token comes.
package com.alibaba.sdk.android.push;

import android.app.Application;

public class HonorRegister {
    /**
     * The push SDK's version registers the app with Honor's push service; this empty body never
     * does.
     */
    public static void register(Application application) {
    }
}
