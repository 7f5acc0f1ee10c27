/*
 * Runs an order payment through Alipay or WeChat Pay after the user picks a method in a dialog.
 * Option 1 fetches an Alipay order string from the server and runs the payment off the main
 * thread. Any other option fetches WeChat parameters and sends a pay request to the WeChat app.
 * The WeChat result arrives later through onWeChatResponse, so the success and failure callbacks
 * wait in shared fields until then. Most failure paths show a toast and run the optional failure
 * callback.
 */
package app.session

import app.lifecycle.ActivityTracker
import app.util.toast.showToastMessage
import app.util.logDebug
import app.util.mapHttpResult
import app.util.showCustomDialogView as showDialog
import app.util.showErrorToast
import com.alipay.sdk.app.PayTask
import com.vellavo.chat.entity.WxPayParams
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.dialog.customdialog.PayTypeSelectDialog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import android.widget.Toast

object PayManager {
    // Kept until the WeChat pay response arrives in onWeChatResponse
    private var successCallback: (() -> Unit)? = null
    private var failureCallback: (() -> Unit)? = null

    private fun requestAlipayOrder(orderId: Int, failure: (() -> Unit)?, success: () -> Unit) {
        ApiClient.apiService.createAlipayOrder(orderId, 1)
            .mapHttpResult()
            .subscribe({ response ->
                startAlipayPay(response, failure, success)
            }, {
                showErrorToast(it, "获取支付宝支付凭证错误")
                failure?.invoke()
            })
    }

    /**
     * Nothing is shown when no current activity is tracked. callback runs as soon as a method is
     * chosen, before any network request. The value 1 selects Alipay and every other value selects
     * WeChat.
     */
    fun showPayTypeDialog(
            orderId: Int,
            payType: List<String>,
            callback: (() -> Unit)? = null,
            failure: (() -> Unit)? = null,
            onSuccess: () -> Unit
    ) {
        val activity = ActivityTracker.currentActivity
        if (activity != null) {
            val dialog = PayTypeSelectDialog(activity, payType) {
                callback?.invoke()
                when (it) {
                    1 -> {
                        requestAlipayOrder(orderId, failure, onSuccess)
                    }
                    else -> {
                        requestWeChatOrder(orderId, failure, onSuccess)
                    }
                }
            }
            activity.showDialog(dialog)
        }
    }

    fun onWeChatResponse(response: BaseResp) {
        logDebug(
                "errorCode :${response.errCode} errStr:${response.errStr} transaction :${response.transaction} openId:${response.openId}")
        // Responses of other types are ignored and leave the stored callbacks in place. For a pay
        // response, errCode 0 means success. Both callbacks are cleared afterwards, so a later
        // response cannot fire them again.
        if (response.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (response.errCode == 0) {
                successCallback?.invoke()
            } else {
                showToastMessage("微信支付失败", Toast.LENGTH_LONG)
                failureCallback?.invoke()
            }
            successCallback = null
            failureCallback = null
        }
    }

    private fun startAlipayPay(orderInfo: String, failure: (() -> Unit)?, success: () -> Unit) {
        // payV2 blocks, so it runs on a background thread and its result is read on the UI thread.
        // Only resultStatus "9000" counts as success. A missing status or any other code shows the
        // failure toast and runs failure.
        doAsync {
            val result =
                    PayTask(ActivityTracker.currentActivity).payV2(orderInfo, false)
            uiThread {
                val resultStatus =
                        result["resultStatus"]
                if (resultStatus == null) {
                    showToastMessage("支付失败", Toast.LENGTH_LONG)
                    failure?.invoke()
                } else if (resultStatus == "9000") {
                    success()
                } else {
                    showToastMessage("支付失败", Toast.LENGTH_LONG)
                    failure?.invoke()
                }
            }
        }
    }

    private fun startWeChatPay(params: WxPayParams, failure: (() -> Unit)?, success: () -> Unit) {
        // With no current activity it returns before the callbacks are stored, so neither success
        // nor failure runs.
        val activity = (ActivityTracker.currentActivity ?: return)
        successCallback = success
        failureCallback = failure
        val api =
                WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled) {
            showToastMessage("微信客户端未安装", Toast.LENGTH_LONG)
            failure?.invoke()
            return
        }
        // The request fields are copied one for one from the server's parameters. The outcome
        // comes back through onWeChatResponse, not from sendReq.
        val request = PayReq()
        request.appId = params.appid
        request.partnerId = params.partnerid
        request.prepayId = params.prepayid
        request.packageValue = params.packages
        request.nonceStr = params.noncestr
        request.timeStamp = params.timestamp
        request.sign = params.sign
        api.sendReq(request)
    }

    private fun requestWeChatOrder(orderId: Int, failure: (() -> Unit)?, success: () -> Unit) {
        ApiClient.apiService.createWxpayOrder(orderId, 1)
            .mapHttpResult()
            .subscribe({ response ->
                startWeChatPay(response, failure, success)
            }, {
                showErrorToast(it, "获取微信支付凭证错误")
                failure?.invoke()
            })
    }
}
