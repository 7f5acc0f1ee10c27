/*
 * Catches vendor push tokens reported by the push SDK and files each one with OfflinePushManager
 * by its channel name. It then uninstalls itself and passes the token on to whichever reporter the
 * factory returns afterwards.
 */
package app.push

import android.content.Context
import app.util.logDebug
import com.alibaba.sdk.android.push.register.ReporterFactory

class TokenReporter : ReporterFactory.ITokenReporterV2 {
    override fun reportToken(context: Context?, id: String?, channel: String?, extra: String?, token: String?) {
        logDebug(this, "TokenReporter2 渠道:$channel-----token:$token", "push_debug_")
        // An unknown or null channel matches no branch, so only the forwarding below happens.
        when (channel) {
            "HW_TOKEN" -> OfflinePushManager.setHuaweiToken(token)
            "MI_TOKEN" -> OfflinePushManager.setMiToken(token)
            "HONOR_TOKEN" -> OfflinePushManager.setHonorToken(token)
            "OPPO_TOKEN" -> OfflinePushManager.setOppoToken(token)
            "VIVO_TOKEN" -> OfflinePushManager.setVivoToken(token)
        }
        // Remove this reporter so the default one handles the token
        ReporterFactory.setTokenReporter(null)
        ReporterFactory.getTokenReporter().reportToken(context, channel, extra, token)
    }

    /**
     * This overload only logs; tokens that arrive here are not passed to OfflinePushManager.
     */
    override fun reportToken(context: Context?, channel: String?, extra: String?, token: String?) {
        logDebug(this, "TokenReporter1 渠道:$channel-----token:$token", "push_debug_")
    }
}
