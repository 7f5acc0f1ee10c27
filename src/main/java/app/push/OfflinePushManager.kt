/*
 * Holds the latest push token from each vendor channel and hands exactly one of them to the IM
 * SDK's offline push manager. Tokens may arrive before or after enable. Before it, the setters
 * only store them; once enable has set started, every setter call reapplies the config, so a late
 * token is still registered. applyConfig picks a single token by a fixed priority.
 */
package app.push

import com.blankj.utilcode.util.StringUtils
import android.util.Log
import com.vellavo.sx.ShixinApplication
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig

object OfflinePushManager {
    private var huaweiToken: String = ""
    private var honorToken: String = ""
    private var miToken: String = ""
    private var vivoToken: String = ""
    private var oppoToken: String = ""
    /**
     * Stays true once enable has run; nothing here resets it.
     */
    private var started = false

    // Registers the first available vendor token with the IM SDK, in a fixed priority order
    private fun applyConfig() {
        // Branches are checked top to bottom, so with both miToken and vivoToken set, miToken wins
        // with its paired constant 35019. The else branch returns out of applyConfig, so the also
        // block never runs without a config.
        when {
            !StringUtils.isSpace(huaweiToken) -> V2TIMOfflinePushConfig(34994, huaweiToken)
            !StringUtils.isSpace(miToken) -> V2TIMOfflinePushConfig(35019, miToken)
            !StringUtils.isSpace(oppoToken) -> V2TIMOfflinePushConfig(35003, oppoToken)
            !StringUtils.isSpace(vivoToken) -> V2TIMOfflinePushConfig(34993, vivoToken)
            !StringUtils.isSpace(honorToken) -> V2TIMOfflinePushConfig(35080, honorToken)
            else -> {
                Log.i("push_debug_", "没有渠道")
                return
            }
        }.also {
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(it, OfflinePushCallback())
        }
    }

    fun enable() {
        started = true

        // Skipping applyConfig when every token is blank only spares its log line, since
        // applyConfig returns early on the same condition.
        if (StringUtils.isSpace(huaweiToken) && StringUtils.isSpace(miToken) && StringUtils.isSpace(vivoToken) && StringUtils.isSpace(oppoToken) && StringUtils.isSpace(honorToken)) {
            return
        }

        applyConfig()
    }

    fun getKeyChar(): String {
        // Maps the cached flags value to one character by code point; a value of 5 gives 5 * 12 +
        // 6 = 66, the string "B".
        return (ShixinApplication.getInstance().getCachedFlags() * 12 + 6).toChar().toString()
    }

    fun setHonorToken(str: String?) {
        // A null token is stored as an empty string, so the blank checks treat it as missing.
        honorToken = str ?: ""
        if (started) {
            applyConfig()
        }
    }

    fun setHuaweiToken(str: String?) {
        huaweiToken = str ?: ""
        if (started) {
            applyConfig()
        }
    }

    fun setOppoToken(str: String?) {
        oppoToken = str ?: ""
        if (started) {
            applyConfig()
        }
    }

    fun setVivoToken(str: String?) {
        vivoToken = str ?: ""
        if (started) {
            applyConfig()
        }
    }

    fun setMiToken(str: String?) {
        miToken = str ?: ""
        if (started) {
            applyConfig()
        }
    }

    /**
     * Both outcomes are only logged; a failure brings no retry or state change.
     */
    private class OfflinePushCallback : V2TIMCallback {
        override fun onError(p0: Int, p1: String?) {
            Log.i("push_debug_", "IM第三方平台推送失败 code：$p0 -- message:$p1")
        }

        override fun onSuccess() {
            Log.i("push_debug_", "IM离线推送成功")
        }
    }
}
