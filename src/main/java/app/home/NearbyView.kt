/*
 * Contract for the nearby list: it receives a page of users, whether they replace the list, and
 * location errors.
 */
package app.home

import app.session.LocationService
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.UserProfile

interface NearbyView : LoadingView {

    fun showUsers(users: List<UserProfile>?, reload: Boolean)

    fun showLocationError(error: LocationService.LocationError)

}
