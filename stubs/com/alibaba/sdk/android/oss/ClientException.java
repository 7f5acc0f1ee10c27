// Stands in for Aliyun OSS's ClientException (com.alibaba.sdk.android.oss). A plain stand-in:
// a local failure (the bytes could not be read or stored).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
