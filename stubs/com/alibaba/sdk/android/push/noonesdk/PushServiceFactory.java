// Stands in for Aliyun push's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk).
// A plain stand-in: init succeeds; one CloudPushService stand-in for the process.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    /**
     * The push SDK's init starts its push channel with the config's application, key and secret.
     */
    public static void init(PushInitConfig config) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
