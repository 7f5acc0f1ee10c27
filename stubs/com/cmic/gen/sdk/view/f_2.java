// Stands in for a helper inside the China Mobile login SDK bundled with ShanYan one-key login,
// which the app's code names by its obfuscated name (com.cmic.gen.sdk.view.f_2.a(params, mode)).
// A plain stand-in: a(params, mode) sets the window's display-cutout mode, as the caller
// expects (1 = short edges).
package com.cmic.gen.sdk.view;

import android.os.Build;
import android.view.WindowManager;

public class f_2 {
    public static void a(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= 28) params.layoutInDisplayCutoutMode = mode;
    }
}
