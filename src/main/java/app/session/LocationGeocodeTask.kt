/*
 * Each execute starts its own thread, so concurrent calls run in parallel and their results may
 * arrive in any order. The main-looper Handler delivers exactly one onSuccess or onFailure per
 * call.
 */
package app.session

import android.location.Geocoder
import android.location.Location
import android.os.Handler
import android.os.Looper
import app.util.getAddressLocality
import com.vellavo.chat.entity.UserLocation
import com.vellavo.sx.ShixinApplication
import java.util.Locale

/** Turns a fix into a UserLocation (province, city, address) through the Geocoder, off the main
 * thread; the callback runs on the main thread. No address, or a Geocoder failure, is onFailure. */
class LocationGeocodeTask(private val callback: LocationCallback) {

    fun execute(location: Location) {
        Thread {
            // Only one match is asked for, and a null or empty list gives null, which ends in
            // onFailure.
            val result = try {
                @Suppress("DEPRECATION")
                Geocoder(ShixinApplication.instance, Locale.CHINA)
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
                    ?.let {
                        UserLocation(
                            location.latitude, location.longitude, it.adminArea, it.getAddressLocality(),
                            it.getAddressLine(0), location.isFromMockProvider
                        )
                    }
            } catch (e: Exception) {
                // Any exception from the Geocoder is turned into null, so the callback still runs
                // exactly once.
                null
            }
            Handler(Looper.getMainLooper()).post {
                if (result != null) callback.onSuccess(result) else callback.onFailure()
            }
        }.start()
    }
}
