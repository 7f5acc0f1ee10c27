// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMOfflinePushManager: registers the device's push token. The stand-in keeps the config
// (IMDelivery.offlinePushConfig() reads it) and answers success; it pushes nothing.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null) {
            IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "config is null");
            return;
        }
        synchronized (IMCore.LOCK) {
            IMCore.pushConfig = config;
        }
        IMCore.ok(callback);
    }
}
