/*
 * Callbacks the SMS sign-in presenter makes: the code was sent or not, the login result, and
 * hiding the loading state.
 */
package presenter

import com.vellavo.chat.entity.AuthInfo
import com.vellavo.photopicker.base.LoadingView

/** The SMS sign-in screen as its presenter reports to it. */
interface LoginView : LoadingView {
    fun onGetSmsCodeSuccess()
    fun onGetSmsCodeFailure()
    fun onAuthResult(auth: AuthInfo)
    fun dismissLoading()
}
