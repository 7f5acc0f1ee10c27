/*
 * Drives SMS sign-in. Both requests first wait for DeviceInfoHelper to deliver the OAID, then send
 * it with the phone number and the Android id. A successful login is stored before dismissLoading
 * and onAuthResult. A failed one dismisses loading and passes the error to onError.
 */
package presenter

import app.session.AuthStore
import app.session.DeviceInfoHelper
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** SMS sign-in: the code request (GET api/auth/v1/sms/{phone}) and the login with it
 * (POST api/auth/v2/phone). */
class LoginPresenter : WeakViewPresenter<LoginView>() {

    /**
     * A failure reports onGetSmsCodeFailure and then the error. Neither outcome of this request
     * calls dismissLoading.
     */
    fun requestSmsCode(phone: String) {
        DeviceInfoHelper.requestOaid { oaid ->
            ApiClient.apiService.sendSms(phone, DeviceInfoHelper.getAndroidId(), oaid)
                .mapHttpResult()
                .subscribe({
                    getView()?.onGetSmsCodeSuccess()
                }, { ex ->
                    getView()?.onGetSmsCodeFailure()
                    getView()?.onError(ex)
                })
        }
    }

    fun submitLogin(phone: String, code: String) {
        DeviceInfoHelper.requestOaid { oaid ->
            ApiClient.apiService.loginByPhone(phone, code, DeviceInfoHelper.getAndroidId(), oaid)
                .mapHttpResult()
                .subscribe({ auth ->
                    // Kept before the routing, as the one-key sign-in does: the next screens call as this user.
                    AuthStore.saveAuth(auth)
                    getView()?.dismissLoading()
                    getView()?.onAuthResult(auth)
                }, { ex ->
                    getView()?.dismissLoading()
                    getView()?.onError(ex)
                })
        }
    }
}
