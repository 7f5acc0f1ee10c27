// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMDownloadCallback: the result of downloading a message's file to a local path.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
