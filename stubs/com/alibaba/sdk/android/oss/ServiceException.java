// Stands in for Aliyun OSS's ServiceException (com.alibaba.sdk.android.oss). A plain stand-in:
// the stand-in has no service, so it is never thrown; it is the type the app's callback names.
package com.alibaba.sdk.android.oss;

/**
 * Only the message is kept here, whereas the OSS SDK's ServiceException also carries the HTTP
 * status, error code and request id.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
