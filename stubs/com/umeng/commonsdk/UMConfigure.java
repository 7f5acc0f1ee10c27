// Stands in for Umeng's UMConfigure (com.umeng.commonsdk). A plain stand-in: initialisation
// succeeds and nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void enableImeiCollection(boolean enabled) {
    }

    public static void enableImsiCollection(boolean enabled) {
    }

    public static void enableIccidCollection(boolean enabled) {
    }

    public static void enableAplCollection(boolean enabled) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
