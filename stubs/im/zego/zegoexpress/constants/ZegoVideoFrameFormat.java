// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain enum with the values the app uses.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    UNKNOWN, I420, NV12, NV21, BGRA32, RGBA32, ARGB32, ABGR32, I422, RGB24
}
