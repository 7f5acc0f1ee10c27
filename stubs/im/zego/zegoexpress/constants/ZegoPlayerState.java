// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain enum with the values the app uses.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
