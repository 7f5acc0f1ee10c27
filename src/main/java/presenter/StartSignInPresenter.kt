/*
 * Exchanges a carrier one-key token for auth info, and checks for an app update. submitToken takes
 * the UA, Android id and OAID from the DeviceInfo given to bindUserInfo. For each value that is
 * missing it falls back to DeviceInfoHelper. The auth result goes to the view marked as the
 * one-key path; this presenter does not store it.
 */
package presenter

import app.session.DeviceInfoHelper
import app.util.mapHttpResult
import com.vellavo.chat.entity.DeviceInfo
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** One-key sign-in: the carrier token is exchanged for the auth info (POST api/auth/v1/login). */
class StartSignInPresenter : WeakViewPresenter<StartSignInView>() {

    /** The device info collected on the first open; the login sends its UA, Android id and OAID. */
    private var deviceInfo: DeviceInfo? = null

    fun bindUserInfo(info: DeviceInfo) {
        deviceInfo = info
    }

    fun submitToken(token: String) {
        val info = deviceInfo
        val ua = info?.ua ?: DeviceInfoHelper.userAgent
        val androidId = info?.androidId ?: DeviceInfoHelper.getAndroidId()
        val oaid = info?.oaid
        // With a bound OAID the login goes out at once. Otherwise it waits for requestOaid's
        // callback and keeps the UA and Android id already chosen.
        if (oaid != null) {
            login(token, ua, androidId, oaid)
        } else {
            DeviceInfoHelper.requestOaid { login(token, ua, androidId, it) }
        }
    }

    fun checkVersion() {
        ApiClient.apiService.getVersion()
            .mapHttpResult()
            .subscribe({ getView()?.onVersionUpdate(it) }, { getView()?.onRequestError(it) })
    }

    private fun login(token: String, ua: String, androidId: String, oaid: String) {
        ApiClient.apiService.loginByToken(token, ua, androidId, oaid)
            .mapHttpResult()
            .subscribe({ auth ->
                getView()?.onHideLoading()
                getView()?.onAuthResult(auth, true)
            }, { ex ->
                getView()?.onHideLoading()
                getView()?.onError(ex)
            })
    }
}
