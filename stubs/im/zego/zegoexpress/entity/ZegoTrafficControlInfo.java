// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain data holder with the fields the app sets.
package im.zego.zegoexpress.entity;

public class ZegoTrafficControlInfo {
    public int fps;
    public int bitrate;
    public int width;
    public int height;
}
