/*
 * Three independent requests, each subscribed once, with results routed to the weakly held view. A
 * detached view makes getView() null, so late answers are dropped rather than delivered.
 */
package app.launch

import app.util.mapHttpResult
import com.vellavo.chat.entity.DeviceInfo
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** The splash screen's requests: the app version, the silent login with the saved token, and the
 * first-open device report (GET api/version, POST api/auth/v1/token, the Douyin activation). */
class LaunchPresenter : WeakViewPresenter<LaunchView>() {

    fun loadVersion() {
        ApiClient.apiService.getVersion()
            .mapHttpResult()
            .subscribe({ version ->
                getView()?.onVersionLoaded(version)
            }, { ex ->
                getView()?.onVersionFailed(ex)
            })
    }

    /** A silent login: the saved token is exchanged for a fresh AuthInfo. */
    fun loginByToken(token: String) {
        // On success the view receives true as isFromSilentLogin; failures go to its onError.
        ApiClient.apiService.exchangeToken(token)
            .mapHttpResult()
            .subscribe({ auth ->
                getView()?.onLoginSuccess(auth, true)
            }, { ex ->
                getView()?.onError(ex)
            })
    }

    /** The first-open activation report; its result changes nothing on the splash. */
    fun uploadDeviceSession(info: DeviceInfo) {
        // Null osVersion and ua become empty strings. The empty error handler keeps RxJava from
        // passing a failure to its global error handler.
        ApiClient.apiService.reportDouyinActive(
            "", info.imei, info.oaid, info.androidId, info.osVersion.orEmpty(), info.ua.orEmpty(), 0
        )
            .mapHttpResult()
            .subscribe({ }, { })
    }
}
