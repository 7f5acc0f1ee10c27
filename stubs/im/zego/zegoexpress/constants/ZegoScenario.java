// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain enum with the values the app uses.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    DEFAULT, STANDARD_VIDEO_CALL, HIGH_QUALITY_VIDEO_CALL, STANDARD_CHATROOM, HIGH_QUALITY_CHATROOM, BROADCAST, KARAOKE, STANDARD_VOICE_CALL
}
