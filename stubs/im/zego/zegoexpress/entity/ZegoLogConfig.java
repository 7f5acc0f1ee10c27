// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain data holder with the fields the app sets.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath = "";
    public long logSize = 5L * 1024 * 1024;
}
