// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain data holder with the fields the app sets.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    /** A View (TextureView, SurfaceView...) or null; the stand-in only keeps it. */
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;
    public int backgroundColor;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
