// Stand-in (not the vendor's code) for the ZEGO Express SDK: custom video pre-processing callbacks.
// The stand-in has no camera, so onCapturedUnprocessedTextureData is never called; onStart and
// onStop follow capture like IZegoCustomVideoCaptureHandler's.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onStart(ZegoPublishChannel channel) {
    }

    public void onStop(ZegoPublishChannel channel) {
    }

    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }
}
