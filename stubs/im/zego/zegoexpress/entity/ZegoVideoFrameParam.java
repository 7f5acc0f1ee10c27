// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain data holder with the fields the app sets.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {
    public int width;
    public int height;
    /** Bytes per row of each plane. */
    public int[] strides = new int[4];
    public ZegoVideoFrameFormat format = ZegoVideoFrameFormat.UNKNOWN;
    /** Clockwise rotation of the frame, in degrees. */
    public int rotation;
}
