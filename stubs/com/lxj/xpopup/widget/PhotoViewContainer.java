// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; the FrameLayout holding the viewer
// pages; it keeps the drag listener (no drag gesture here).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;
import com.lxj.xpopup.interfaces.OnDragChangeListener;

public class PhotoViewContainer extends FrameLayout {
    public OnDragChangeListener dragChangeListener;

    public PhotoViewContainer(Context context) { super(context); }

    public void setOnDragChangeListener(OnDragChangeListener listener) { this.dragChangeListener = listener; }
}
