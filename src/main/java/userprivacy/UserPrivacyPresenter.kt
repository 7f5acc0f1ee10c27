/*
 * Reads the privacy settings and writes them one flag at a time. Every setter has the same shape.
 * On success the view gets update* with the value that was sent. On failure it gets onError and
 * then refresh*, so the switch goes back to its cached state. A failed initial load shows the
 * error and closes the screen.
 */
package userprivacy

import app.util.mapHttpResult
import com.vellavo.chat.entity.UserPrivacy
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** Privacy settings: read them (GET api/rights/v1/privacy) and set each flag through its own
 * endpoint (guard list, distance, level with the guard list, camera). */
class UserPrivacyPresenter : WeakViewPresenter<UserPrivacyView>() {

    fun loadPrivacy() {
        ApiClient.apiService.getPrivacy()
            .mapHttpResult()
            .subscribe({
                getView()?.bindPrivacy(it)
            }, {
                // Without the current settings the switches would show guesses, so the screen closes.
                getView()?.onError(it)
                getView()?.close()
            })
    }

    fun setAngelHide(angelHide: Int) {
        // The flag is sent as given. No range check happens here, so the server decides which ints
        // it accepts.
        ApiClient.apiService.setGuardListHide(angelHide)
            .mapHttpResult()
            .subscribe({
                // update* receives the value that was sent, not a value read back from the
                // response.
                getView()?.updateAngelHide(angelHide)
            }, {
                getView()?.onError(it)
                getView()?.refreshAngelHide()
            })
    }

    fun setDistanceHide(distanceHide: Int) {
        ApiClient.apiService.setDistanceHide(distanceHide)
            .mapHttpResult()
            .subscribe({
                getView()?.updateDistanceHide(distanceHide)
            }, {
                getView()?.onError(it)
                getView()?.refreshDistanceHide()
            })
    }

    /** The level flag is posted with the guard-list flag, which keeps its cached value. */
    fun setLevelHide(privacy: UserPrivacy?, levelHide: Int) {
        // With a null privacy, the guard-list flag is sent as 0 along with the new level flag.
        ApiClient.apiService.setPrivacy(privacy?.angelHide ?: 0, levelHide)
            .mapHttpResult()
            .subscribe({
                getView()?.updateLevelHide(levelHide)
            }, {
                getView()?.onError(it)
                getView()?.refreshLevelHide()
            })
    }

    fun setCameraClosed(privacy: UserPrivacy?, cameraClosed: Int) {
        ApiClient.apiService.setCameraStatus(cameraClosed)
            .mapHttpResult()
            .subscribe({
                getView()?.updateCameraClosed(cameraClosed)
            }, {
                getView()?.onError(it)
                getView()?.refreshCameraClosed()
            })
    }
}
