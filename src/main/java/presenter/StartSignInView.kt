/*
 * Callbacks from the sign-in start presenter: the one-key login result, an update-check result and
 * an update-check failure. Login failures arrive through onError instead.
 */
package presenter

import com.vellavo.chat.entity.AuthInfo
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.photopicker.base.LoadingView

/** The sign-in start page as its presenter reports to it. */
interface StartSignInView : LoadingView {
    /** fromCache: the result came from the one-key (carrier) login, recorded as "regist.method" 1. */
    fun onAuthResult(info: AuthInfo, fromCache: Boolean)
    fun onVersionUpdate(version: UpdateInfo)
    fun onRequestError(error: Throwable)
}
