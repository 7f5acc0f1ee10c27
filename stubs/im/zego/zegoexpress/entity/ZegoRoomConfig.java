// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain data holder with the fields the app sets.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    /** When true, onRoomUserUpdate reports other users joining and leaving. */
    public boolean isUserStatusNotify;
    /** 0 means no limit. */
    public int maxMemberCount;
    public String token = "";
}
