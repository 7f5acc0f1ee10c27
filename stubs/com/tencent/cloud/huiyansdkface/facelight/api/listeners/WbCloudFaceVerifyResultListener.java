// Stands in for Tencent Cloud face verification's result callback (com.tencent.cloud.huiyansdkface
// .facelight.api.listeners). A plain stand-in: the callback type of startWbFaceVerifySdk.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
