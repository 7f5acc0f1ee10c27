/*
 * Sends an SMS code and checks it to switch teen mode off. Both requests wait for the OAID from
 * DeviceInfoHelper and send it with the Android id. Failures go to each step's own error callback,
 * not to onError.
 */
package presenter

import app.session.DeviceInfoHelper
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** Switching teen mode off by SMS: the code is sent (GET api/auth/v1/sms/{phone}) and checked
 * (POST api/auth/v2/teenage/mode/phone). */
class TeenModeCodePresenter : WeakViewPresenter<TeenModeCodeView>() {

    fun sendCode(phone: String) {
        DeviceInfoHelper.requestOaid { oaid ->
            ApiClient.apiService.sendSms(phone, DeviceInfoHelper.getAndroidId(), oaid)
                .mapHttpResult()
                .subscribe({
                    getView()?.onCodeSent()
                }, {
                    getView()?.onSendCodeError(it)
                })
        }
    }

    fun verifyCode(phone: String?, code: String) {
        // A null or blank phone fails at once with an error for the view, before any OAID or
        // network request is made.
        if (phone.isNullOrBlank()) {
            getView()?.onVerifyError(IllegalStateException("获取不到您的手机号，请清除应用数据重新登录"))
            return
        }
        DeviceInfoHelper.requestOaid { oaid ->
            ApiClient.apiService.verifyTeenagePhone(phone, code, DeviceInfoHelper.getAndroidId(), oaid)
                .mapHttpResult()
                .subscribe({
                    getView()?.disableTeenMode()
                }, {
                    getView()?.onVerifyError(it)
                })
        }
    }
}
