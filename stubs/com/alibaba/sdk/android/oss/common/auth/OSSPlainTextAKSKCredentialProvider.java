// Stands in for Aliyun OSS's OSSPlainTextAKSKCredentialProvider (com.alibaba.sdk.android.oss
// .common.auth). A plain stand-in: the keys are accepted and not used (no signing, no network).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSPlainTextAKSKCredentialProvider {
    /**
     * Both keys are dropped here, whereas the OSS SDK's provider keeps them to sign each request.
     */
    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
