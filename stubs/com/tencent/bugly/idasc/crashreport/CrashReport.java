// Stands in for Tencent Bugly crash reporting (com.tencent.bugly.idasc.crashreport.CrashReport,
// the package the app imports). A plain stand-in: it keeps the settings it is given and
// reports nothing (no vendor server, no native handler).
package com.tencent.bugly.idasc.crashreport;

import android.content.Context;

public class CrashReport {
    private static volatile String userId;

    public static class UserStrategy {
        private String deviceModel;
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }

    /**
     * Does nothing here; Bugly's initCrashReport starts crash capture and upload.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
