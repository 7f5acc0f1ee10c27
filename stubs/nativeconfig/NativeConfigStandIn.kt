// Stand-in for libnative_config.so, the native library of com.vellavo.sx.NativeConfig, which is not
// in the tree. A plain stand-in: each value is computed from the arguments; it holds no secret and
// reveals none (the replacement server does not check signatures, and the IM and OSS stand-ins take
// any key).
package nativeconfig

import java.security.MessageDigest

object NativeConfigStandIn {
    /** IM SDKAppID: a placeholder of the form (a 10-digit id), not the app's. */
    fun getTimKey(): Int = 1400000000

    /** IM userSig: derived from the stored token, its format flag, the user id and the status. */
    fun getIMT(key: String, i: Boolean, text: String, timestamp: Int): String =
        sha256("$key|$i|$text|$timestamp")

    fun getOssKey(): String = "stand-in-oss-key"

    fun getOssSecret(): String = "stand-in-oss-secret"

    /** Request signature: a digest of the arguments (time, token, salt, nonce, package, version, channel). */
    fun generateSignature(
        time: Long, token: String, params: String, nonce: String,
        packageName: String, version: String, channel: String
    ): String = sha256(listOf(time, token, params, nonce, packageName, version, channel).joinToString("|"))

    private fun sha256(s: String): String =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
