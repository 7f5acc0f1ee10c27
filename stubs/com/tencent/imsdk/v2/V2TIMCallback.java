// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMCallback: a result without a value. The stand-in calls it on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
