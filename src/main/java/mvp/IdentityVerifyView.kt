/*
 * Callbacks of the verification screen: the entry on success, and the loading hide the presenter
 * calls before reporting a failure.
 */
package mvp

import com.vellavo.chat.entity.RegisterEntry
import com.vellavo.photopicker.base.LoadingView

/** The real-name (Alipay) verification screen as its presenter reports to it. */
interface IdentityVerifyView : LoadingView {
    fun hideLoading()
    fun showRegisterResult(data: RegisterEntry)
}
