// Stands in for Aliyun OSS's OSSProgressCallback (com.alibaba.sdk.android.oss.callback).
// A plain stand-in: the type of PutObjectRequest.setProgressCallback's argument.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<Request> {
    void onProgress(Request request, long currentSize, long totalSize);
}
