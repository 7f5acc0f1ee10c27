/*
 * Requests the verification entry and passes it to the view. On failure the view hides its loading
 * first and then gets the error.
 */
package mvp

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** Asks the server for the Alipay verification entry (GET api/user/ali/djk). */
class IdentityVerifyPresenter : WeakViewPresenter<IdentityVerifyView>() {

    fun submit() {
        ApiClient.apiService.getAliDjkInfo()
            .mapHttpResult()
            .subscribe({
                // This presenter hides the loading only on failure.
                getView()?.showRegisterResult(it)
            }, {
                getView()?.hideLoading()
                getView()?.onError(it)
            })
    }
}
