// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; a popup that fills the screen,
// getImplLayoutId() inflated into the popup itself.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

}
