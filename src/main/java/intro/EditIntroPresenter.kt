/*
 * Publishes the intro text. On success it updates the cached user before notifying other screens
 * and then the view. On failure the view hides its loading and then gets the error.
 */
package intro

import app.session.UserSession
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** Publishes the dating manifesto (POST api/user/v2/introduce); the cached user takes the new
 * text and SortHolder(0) (UserSession.postEventOff) tells the screens showing it. */
class EditIntroPresenter : WeakViewPresenter<EditIntroView>() {

    fun publishIntro(content: String) {
        ApiClient.apiService.updateIntroduce(content)
            .mapHttpResult()
            .subscribe({
                // Changed only after the server accepts the text; with no cached user, nothing is
                // stored.
                UserSession.user?.intro = content
                UserSession.postEventOff()
                getView()?.onSubmitSuccess()
            }, {
                getView()?.hideLoading()
                getView()?.onError(it)
            })
    }
}
