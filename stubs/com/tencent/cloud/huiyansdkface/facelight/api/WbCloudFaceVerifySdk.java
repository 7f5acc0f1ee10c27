// Stands in for Tencent Cloud face verification (com.tencent.cloud.huiyansdkface.facelight.api
// .WbCloudFaceVerifySdk). A plain stand-in: no camera, no vendor server. Callbacks arrive on
// the main thread:
// - initSdk logs in when the Bundle holds an InputData under "inputData" (onLoginSuccess);
//   otherwise onLoginFailed with domain "WBFaceErrorDomainParams".
// - startWbFaceVerifySdk after a login reports a passed verification, unless a test called
//   setPassForTest(false); before a login it reports a failure.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static volatile boolean pass = true;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean loggedIn;

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Test hook: whether the following verifications pass (default true). */
    public static void setPassForTest(boolean passes) {
        pass = passes;
    }

    /**
     * Checks only that the Bundle holds an InputData with a faceId; the real SDK logs in against
     * its server.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        main.post(() -> {
            if (input instanceof InputData && ((InputData) input).faceId != null) {
                loggedIn = true;
                if (listener != null) listener.onLoginSuccess();
            } else {
                loggedIn = false;
                if (listener != null) {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "inputData missing", "no InputData under \"inputData\""));
                }
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        // Posts a result at once with no camera screen; the real SDK opens its own verification
        // activity first.
        main.post(() -> {
            WbFaceVerifyResult result;
            if (!loggedIn) {
                result = new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainParams", "11001", "not logged in", "initSdk did not succeed"), "0", "0");
            } else if (pass) {
                result = new WbFaceVerifyResult(true, null, "100", "100");
            } else {
                result = new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainCompareServer", "66660004", "face does not match", "stand-in set to fail"), "100", "0");
            }
            loggedIn = false;
            if (listener != null) listener.onFinish(result);
        });
    }
}
