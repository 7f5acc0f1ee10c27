// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; drag on the photo container.
package com.lxj.xpopup.interfaces;

public interface OnDragChangeListener {
    void onRelease();

    void onDragChange(int dy, float scale, float fraction);
}
