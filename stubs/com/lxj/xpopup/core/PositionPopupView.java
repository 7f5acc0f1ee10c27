// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; a popup at the top, moved by the offsets
// (content inflated into positionPopupContainer).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {
    protected FrameLayout positionPopupContainer;

    public PositionPopupView(@NonNull Context context) {
        super(context);
        positionPopupContainer = new FrameLayout(context);
        positionPopupContainer.setClickable(true);
        addView(positionPopupContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected ViewGroup getInnerContainer() { return positionPopupContainer; }

    @Override
    protected void beforeShow() {
        positionPopupContainer.setTranslationX(popupInfo.offsetX);
        positionPopupContainer.setTranslationY(popupInfo.offsetY);
    }
}
