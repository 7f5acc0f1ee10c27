/*
 * Callbacks the profile presenter uses to report messages, errors and a saved profile.
 */
package app.profile2

import com.vellavo.photopicker.base.LoadingView

interface ProfileView : LoadingView {
    fun showMessage(message: String)
    fun showError(error: Throwable)
    fun onProfileSaved()
}
