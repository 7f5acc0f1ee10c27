/*
 * Obtains the device location once and keeps the latest result in memory and in shared
 * preferences. requestLocation checks permissions, then either hands the provider's last known
 * network fix straight to LocationGeocodeTask or registers a LocationUpdateListener that does the
 * same with the first update and then unregisters itself. Both paths report through a
 * LocationResultHandler, which on success caches and persists the location before calling the
 * caller's success lambda. loadLastLocation must run first, since it opens the preferences that
 * saveLocation writes to.
 */
package app.session

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import app.util.toast.isLocationEnabled
import com.google.gson.Gson
import com.vellavo.chat.entity.UserLocation
import android.content.pm.PackageManager

object LocationService {

    private var locationPrefs: SharedPreferences? = null
    private var lastLocation: UserLocation? = null
    private var locationListener: LocationListener? = null

    fun requestLocation(context: Context, onError: ((String, LocationError) -> Unit)? = null, onSuccess: ((UserLocation) -> Unit)? = null) {
        // Either fine or coarse permission is enough; the request stops with NO_PERMISSION only
        // when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onError?.invoke("定位失败", LocationError.NO_PERMISSION)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val callback = LocationResultHandler(onSuccess, context, onError)
        try {
            // Uses the last known network fix if there is one, otherwise waits for updates.
            val lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (lastLocation != null) {
                LocationGeocodeTask(callback).execute(lastLocation)
                return
            }
            // With no cached fix the caller first gets NO_SERVICE, and updates are still
            // requested, so onSuccess may follow later.
            onError?.invoke("定位失败", LocationError.NO_SERVICE)
            locationListener = LocationUpdateListener(callback, locationManager)
            // Updates arrive at most every 10000 ms and after 10 m of movement; the listener is
            // kept in the field so LocationUpdateListener can check it before removing itself.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L, 10.0f, locationListener!!)
        } catch (ex: Exception) {
            // Any exception in this block, such as a SecurityException from the location manager,
            // is reported as NO_PERMISSION.
            onError?.invoke("定位失败", LocationError.NO_PERMISSION)
        }
    }

    fun getLocationListener(): LocationListener? {
        return locationListener
    }

    enum class LocationError {
        NO_SERVICE, NO_PERMISSION, NO_KNOW
    }

    fun getLastLocation(): UserLocation? {
        return lastLocation
    }

    fun loadLastLocation(context: Context) {
        // Must run before saveLocation, which does nothing while this handle is still null.
        locationPrefs = context.getSharedPreferences("SP_LOCATION", Context.MODE_PRIVATE)
        try {
            // A missing key gives null from getString, which Gson turns into null; a parse error
            // is swallowed and leaves the previous value in place.
            lastLocation = Gson().fromJson(locationPrefs?.getString("MyLocation", null), UserLocation::class.java)
        } catch (ex: Exception) {
        }
    }

    fun setLastLocation(userLocation: UserLocation) {
        lastLocation = userLocation
    }

    fun saveLocation(userLocation: UserLocation) {
        val editor = locationPrefs?.edit()
        editor?.putString("MyLocation", Gson().toJson(userLocation))
        editor?.apply()
    }

    class LocationResultHandler(
        private val successCallback: ((UserLocation) -> Unit)?,
        private val context: Context,
        private val errorCallback: ((String, LocationError) -> Unit)?
    ) : LocationCallback {

        override fun onFailure() {
            // Failure is split by whether location services are switched on: off gives NO_SERVICE,
            // on gives NO_KNOW.
            if (!context.isLocationEnabled()) {
                errorCallback?.invoke("定位失败", LocationError.NO_SERVICE)
            } else {
                errorCallback?.invoke("定位失败", LocationError.NO_KNOW)
            }
        }

        override fun onSuccess(userLocation: UserLocation) {
            // Caching and persisting happen before the caller is notified, so the success lambda
            // can already read getLastLocation.
            setLastLocation(userLocation)
            saveLocation(userLocation)
            successCallback?.invoke(userLocation)
        }
    }

    class LocationUpdateListener(
        private val resultHandler: LocationResultHandler,
        private val locationManager: LocationManager
    ) : LocationListener {

        override fun onLocationChanged(location: Location) {
            Log.d("jss", "onLocationChanged:  位置改变啦~~~~" + location)
            // Each fix goes through the same handler as the last-known-location path in
            // requestLocation.
            LocationGeocodeTask(resultHandler).execute(location)
            // Stops listening once the listener has been registered.
            if (getLocationListener() != null) {
                locationManager.removeUpdates(this)
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }
}
