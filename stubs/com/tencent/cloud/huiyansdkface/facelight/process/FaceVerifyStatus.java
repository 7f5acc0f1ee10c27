// Stands in for Tencent Cloud face verification's FaceVerifyStatus
// (com.tencent.cloud.huiyansdkface.facelight.process). A plain stand-in: only the mode the app
// passes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
