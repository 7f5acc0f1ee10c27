// Stands in for Aliyun push's Huawei vendor channel (com.alibaba.sdk.android.push.huawei).
// A plain stand-in: no vendor push on this host, so registering does nothing and no token comes.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    /**
     * The push SDK's version registers the app with Huawei's push service; this empty body never
     * does.
     */
    public static void register(Application application) {
    }
}
