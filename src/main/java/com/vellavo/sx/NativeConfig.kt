package com.vellavo.sx

import nativeconfig.NativeConfigStandIn

/**
 * The native library loads on first access to this object, before any external function can run.
 * Where libnative_config.so is absent (the JVM host), each function answers from the stand-in in
 * stubs/nativeconfig instead; the external functions keep their JVM names for the library.
 */
object NativeConfig {

    @JvmName("getTimKeyOrStandIn") fun getTimKey(): Int = if (loaded) nGetTimKey() else NativeConfigStandIn.getTimKey()
    @JvmName("getIMTOrStandIn") fun getIMT(key: String, i:Boolean, text: String, timestamp: Int): String =
        if (loaded) nGetIMT(key, i, text, timestamp) else NativeConfigStandIn.getIMT(key, i, text, timestamp)
    @JvmName("getOssKeyOrStandIn") fun getOssKey(): String = if (loaded) nGetOssKey() else NativeConfigStandIn.getOssKey()
    @JvmName("getOssSecretOrStandIn") fun getOssSecret(): String = if (loaded) nGetOssSecret() else NativeConfigStandIn.getOssSecret()
    @JvmName("generateSignatureOrStandIn") fun generateSignature(
        url_path: Long,
        content: String,
        api: String,
        version: String,
        deviceInfo: String,
        token: String,
        uniqueID: String
    ): String = if (loaded) nGenerateSignature(url_path, content, api, version, deviceInfo, token, uniqueID)
        else NativeConfigStandIn.generateSignature(url_path, content, api, version, deviceInfo, token, uniqueID)

    @JvmName("getTimKey") private external fun nGetTimKey(): Int
    @JvmName("getIMT") private external fun nGetIMT(key: String, i:Boolean, text: String, timestamp: Int): String
    @JvmName("getOssKey") private external fun nGetOssKey(): String
    @JvmName("getOssSecret") private external fun nGetOssSecret(): String
    @JvmName("generateSignature") private external fun nGenerateSignature(
        url_path: Long,
        content: String,
        api: String,
        version: String,
        deviceInfo: String,
        token: String,
        uniqueID: String
    ): String

    private val loaded: Boolean

    // 在类的初始化块中加载 so 库
    init {
        loaded = try {
            System.loadLibrary("native_config")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }
}
