/*
 * Callback contract reporting either a resolved user location or a failure.
 */
package app.session

import com.vellavo.chat.entity.UserLocation

interface LocationCallback {
    fun onSuccess(location: UserLocation)
    fun onFailure()
}
