// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain enum with the values the app uses.
package im.zego.zegoexpress.constants;

public enum ZegoDeviceType {
    UNKNOWN, CAMERA, MICROPHONE, SPEAKER, AUDIO_DEVICE, AUDIO_VAD, AUDIO_SESSION
}
