// Stand-in (not the vendor's code) for the ZEGO Express SDK: a plain enum with the values the app uses.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    UNKNOWN, RAW_DATA, ENCODED_DATA, GL_TEXTURE_2D, SURFACE_TEXTURE, GL_TEXTURE_EXTERNAL_OES
}
