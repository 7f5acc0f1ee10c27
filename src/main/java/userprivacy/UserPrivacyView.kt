/*
 * Callbacks from the privacy presenter. bindPrivacy fills every switch from a loaded UserPrivacy,
 * and each flag has an update and refresh pair. close ends the screen when the first load fails.
 */
package userprivacy

import com.vellavo.chat.entity.UserPrivacy
import com.vellavo.photopicker.base.LoadingView

/** The privacy settings screen: refresh* redraws a switch from the cache after a failure,
 * update* stores the value the server accepted. */
interface UserPrivacyView : LoadingView {
    fun bindPrivacy(userPrivacy: UserPrivacy)
    fun refreshAngelHide()
    fun updateAngelHide(angelHide: Int)
    fun refreshCameraClosed()
    fun updateCameraClosed(cameraClosed: Int)
    fun refreshDistanceHide()
    fun updateDistanceHide(distanceHide: Int)
    fun refreshLevelHide()
    fun updateLevelHide(levelHide: Int)
    fun close()
}
