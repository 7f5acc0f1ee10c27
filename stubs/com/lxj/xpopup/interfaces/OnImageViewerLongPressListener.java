// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; long press on a viewer page.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
