// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; the Builder collects the
// popup options into a PopupInfo and hands them to the custom popup view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    private XPopup() {}

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        /**
         * The context is kept, but nothing in this stub reads it; the library's Builder also uses
         * it to build its own popups, such as asConfirm and asLoading.
         */
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder dismissOnBackPressed(Boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }
        public Builder dismissOnTouchOutside(Boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }
        public Builder hasShadowBg(Boolean value) { popupInfo.hasShadowBg = value; return this; }
        public Builder popupAnimation(PopupAnimation animation) { popupInfo.popupAnimation = animation; return this; }
        public Builder animationDuration(int duration) { popupInfo.animationDuration = duration; return this; }
        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }
        public Builder atView(View view) { popupInfo.atView = view; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
