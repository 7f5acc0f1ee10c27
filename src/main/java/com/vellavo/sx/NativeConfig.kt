package com.vellavo.sx

/**
 * The native library loads on first access to this object, before any external function can run.
 */
object NativeConfig {

    external fun getTimKey(): Int
    external fun getIMT(key: String, i:Boolean, text: String, timestamp: Int): String
    external fun getOssKey(): String
    external fun getOssSecret(): String
    external fun generateSignature(
        url_path: Long,
        content: String,
        api: String,
        version: String,
        deviceInfo: String,
        token: String,
        uniqueID: String
    ): String

    // 在类的初始化块中加载 so 库
    init {
        System.loadLibrary("native_config")
    }
}
