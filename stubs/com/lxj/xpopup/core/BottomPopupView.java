// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; a popup at the bottom of the screen
// (content inflated into bottomPopupContainer).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        bottomPopupContainer.setClickable(true);
        // You cannot drag this popup down to close it, unlike XPopup's bottom popup.
        addView(bottomPopupContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected ViewGroup getInnerContainer() { return bottomPopupContainer; }
}
