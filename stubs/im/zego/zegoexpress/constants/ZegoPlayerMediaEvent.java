// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain enum with the values the app uses.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerMediaEvent {
    AUDIO_BREAK_OCCUR, AUDIO_BREAK_RESUME, VIDEO_BREAK_OCCUR, VIDEO_BREAK_RESUME
}
