// Stand-in (not the vendor's code) for the TUIKit class
// com.tencent.qcloud.tim.uikit.utils.ScreenUtil: screen size and dp -> px from DisplayMetrics.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ScreenUtil {
    private ScreenUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : TUIKit.getAppContext();
        return c != null ? c.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dip2px(float dpValue) {
        return Math.round(dpValue * metrics(null).density);
    }

    public static int px2dip(float pxValue) {
        return Math.round(pxValue / metrics(null).density);
    }
}
