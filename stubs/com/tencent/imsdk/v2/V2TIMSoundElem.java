// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMSoundElem: a voice message: local path, duration (s), size and a url to download from.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    String uuid;
    int dataSize;
    int duration;
    String url;

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getDuration() {
        return duration;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        if (url == null || url.isEmpty()) {
            IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "sound has no url yet");
        } else {
            IMCore.ok(callback, url);
        }
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        IMCore.download(url, path, callback);
    }
}
