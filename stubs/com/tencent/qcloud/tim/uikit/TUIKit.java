// Stand-in (not the vendor's code) for the TUIKit class com.tencent.qcloud.tim.uikit.TUIKit:
// init keeps the application context for the other TUIKit helpers (FaceManager, ScreenUtil).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKit {
    private static Context appContext;

    private TUIKit() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** The context given to init, or null. */
    public static Context getAppContext() {
        return appContext;
    }
}
