/*
 * Callbacks of the intro presenter: success, and hiding the loading on failure.
 */
package intro

import com.vellavo.photopicker.base.LoadingView

/** The dating-manifesto editor as its presenter reports to it. */
interface EditIntroView : LoadingView {
    fun onSubmitSuccess()
    fun hideLoading()
}
