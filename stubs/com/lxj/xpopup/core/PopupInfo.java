// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; the options one popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public PopupAnimation popupAnimation = null;
    public int animationDuration = 300;
    public boolean isDestroyOnDismiss = false;
    public View atView = null;
    public int offsetX;
    public int offsetY;
    public Boolean hasNavigationBar = true;
}
