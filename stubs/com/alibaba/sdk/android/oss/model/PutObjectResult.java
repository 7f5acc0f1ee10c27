// Stands in for Aliyun OSS's PutObjectResult (com.alibaba.sdk.android.oss.model). A plain
// stand-in: the app reads nothing from it.
package com.alibaba.sdk.android.oss.model;

/**
 * Empty here, whereas the OSS SDK's result reports the uploaded object's ETag.
 */
public class PutObjectResult {
}
