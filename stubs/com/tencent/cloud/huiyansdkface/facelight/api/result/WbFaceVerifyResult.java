// Stands in for Tencent Cloud face verification's result (com.tencent.cloud.huiyansdkface
// .facelight.api.result). A plain stand-in: the fields the app reads.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/**
 * Only these four values; the real result also carries a sign and face image.
 */
public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;
    private final String liveRate;
    private final String similarity;

    public WbFaceVerifyResult(boolean success, WbFaceError error, String liveRate, String similarity) {
        this.success = success;
        this.error = error;
        this.liveRate = liveRate;
        this.similarity = similarity;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }
}
