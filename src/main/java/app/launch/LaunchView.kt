/*
 * Extends LoadingView with the result callbacks LaunchPresenter calls. Login failures arrive
 * through the inherited onError, and loginByToken always passes true for isFromSilentLogin.
 */
package app.launch

import com.vellavo.chat.entity.AuthInfo
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.photopicker.base.LoadingView

/** The splash screen as its presenter reports to it: the version check and the silent login. */
interface LaunchView : LoadingView {
    fun onVersionLoaded(version: UpdateInfo)
    fun onVersionFailed(error: Throwable)
    fun onLoginSuccess(auth: AuthInfo, isFromSilentLogin: Boolean)
}
