// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; a popup placed just below
// popupInfo.atView (content inflated into attachPopupContainer).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected ViewGroup getInnerContainer() { return attachPopupContainer; }

    @Override
    protected void beforeShow() {
        // The popup always goes just below atView at its left edge, even where there is no room;
        // XPopup's attach popup can open above its view when space below runs out.
        View atView = popupInfo.atView;
        if (atView == null) return;
        int[] loc = new int[2];
        atView.getLocationInWindow(loc);
        attachPopupContainer.setTranslationX(loc[0] + popupInfo.offsetX);
        attachPopupContainer.setTranslationY(loc[1] + atView.getHeight() + popupInfo.offsetY);
    }
}
