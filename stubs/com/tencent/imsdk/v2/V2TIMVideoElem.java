// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMVideoElem: a video message: the video and its snapshot (cover), each with a local path,
// uuid, size and a url to download from; the snapshot's width/height come from its bounds.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    String videoPath;
    String videoType;
    String videoUUID;
    int videoSize;
    int duration;
    String videoUrl;
    String snapshotPath;
    String snapshotUUID;
    int snapshotSize;
    int snapshotWidth;
    int snapshotHeight;
    String snapshotUrl;

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotSize() {
        return snapshotSize;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        if (videoUrl == null || videoUrl.isEmpty()) {
            IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "video has no url yet");
        } else {
            IMCore.ok(callback, videoUrl);
        }
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        if (snapshotUrl == null || snapshotUrl.isEmpty()) {
            IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "snapshot has no url yet");
        } else {
            IMCore.ok(callback, snapshotUrl);
        }
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        IMCore.download(videoUrl, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        IMCore.download(snapshotUrl, path, callback);
    }
}
