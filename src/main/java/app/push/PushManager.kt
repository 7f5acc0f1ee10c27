/*
 * Wraps the cloud push SDK. init configures the SDK factory. register starts the cloud channel
 * and, once that succeeds, installs TokenReporter and registers the vendor channels whose tokens
 * feed OfflinePushManager. bindAccount ties an account to the device and, on success, runs the
 * caller's action and then enables offline push. init must run before the other calls, since each
 * of them fetches the service from the factory it sets up.
 */
package app.push

import android.app.Application
import app.function.Action
import app.util.logDebug
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.HonorRegister
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.ReporterFactory
import com.alibaba.sdk.android.push.register.VivoRegister

object PushManager {
    private val logTag = "push_debug_"

    /**
     * The account string is passed through as given, including null, and the callback keeps it for
     * its success log.
     */
    fun bindAccount(str: String?, action: Action<Unit>) {
        PushServiceFactory.getCloudPushService().bindAccount(str, AccountBindCallback(str, action))
    }

    @JvmStatic
    fun getLogTag() = this.logTag

    fun register(context: Application) {
        val cloudPushService = PushServiceFactory.getCloudPushService()
        cloudPushService.register(context, RegisterCallback(cloudPushService, context))
    }

    fun init(context: Application) {
        PushServiceFactory.init(
            PushInitConfig.Builder()
                .application(context)
                .appKey("YOUR_ALIYUN_PUSH_APP_KEY")
                .appSecret("YOUR_ALIYUN_PUSH_APP_SECRET")
                .build()
        )
    }

    fun unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(UnbindCallback())
    }

    internal class AccountBindCallback(val account: String?, val action: Action<Unit>) : CommonCallback {
        override fun onFailed(p0: String?, p1: String?) {
            logDebug(this, "阿里推送绑定失败p0-$p0 p1-$p1", getLogTag())
        }

        override fun onSuccess(p0: String?) {
            logDebug(this, "阿里推送绑定成功--${account}", getLogTag())
            // The caller's action runs before OfflinePushManager.enable, whether or not any vendor
            // token has arrived yet.
            action.invoke()
            OfflinePushManager.enable()
        }

    }

    internal class RegisterCallback(val service: CloudPushService, val application: Application) : CommonCallback {
        override fun onFailed(errorCode: String, errorMessage: String) {
            logDebug(this, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage, getLogTag())
        }

        override fun onSuccess(response: String) {
            logDebug(this, "阿里推送设备Id" + service.deviceId, getLogTag())
            // The reporter is installed before any vendor channel registers, so tokens reported by
            // those registrations can be routed to it.
            ReporterFactory.setTokenReporter(TokenReporter())
            MiPushRegister.register(application, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
            HuaWeiRegister.register(application)
            OppoRegister.register(application, "YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
            VivoRegister.register(application)
            HonorRegister.register(application)
        }
    }

    /**
     * A failed unbind is ignored here; only success is logged.
     */
    internal class UnbindCallback : CommonCallback {
        override fun onFailed(p0: String?, p1: String?) {
        }

        override fun onSuccess(p0: String?) {
            logDebug(this, "阿里推送结帮成功", getLogTag())
        }
    }
}
