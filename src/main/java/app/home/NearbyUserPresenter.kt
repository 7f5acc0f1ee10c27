/*
 * Loads pages of user lists for a weakly held NearbyView, choosing the endpoint from mode.
 * loadUsers first resolves coordinates through requestLocation. It then requests 10 users with the
 * age and greeted filters from AppPrefs, and advances page on success. refresh restarts from page
 * 0 and loadMore continues from the stored page; both do nothing while loading is true.
 */
package app.home

import app.session.AppPrefs
import app.session.LocationService
import app.util.hasLocationPermission
import app.util.mapHttpResult
import app.util.toast.isLocationEnabled
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

class NearbyUserPresenter : WeakViewPresenter<NearbyView>() {
    /**
     * Next page to request; it advances only after a successful response.
     */
    private var page = 0

    private var loading = false



    fun loadUsers(page: Int, mode: Int, showLoading: Boolean) {
        // Modes 1 to 4 map to endpoints; any other mode returns before loading is set, so no
        // request is made.
        val url = when (mode) {
            1 -> "v1/same_city"
            2 -> "v1/users"
            3 -> "v2/recommend"
            4 -> "v1/new_users"
            else -> ""
        }
        if (url.isBlank()) {
            return
        }
        if (showLoading) {
            getView()?.onShowLoading()
        }

        val searchBean = AppPrefs.getListFilter()
        loading = true
        // The callback gets latitude then longitude, and they are passed to the request in the
        // order longitude, latitude.
        requestLocation(mode, success = { x, y ->
            loading = true
            ApiClient.apiService.getMatchByPath(
                url, page, 10, searchBean.age.orEmpty(), "", y, x,
                if (searchBean.notShowHasSayHello == true) 1 else 0
            )
                .mapHttpResult()
                .subscribe({

                    // The reload flag is true only for page 0, so the view can replace its list
                    // instead of appending.
                    getView()?.showUsers(it, page == 0)
                    this@NearbyUserPresenter.page++

                    getView()?.onHideLoading()
                    loading = false
                }, {
                    getView()?.let { view ->
                        view.onError(it)
                    }
                    loading = false
                    getView()?.onHideLoading()
                })

        })

    }
    fun loadMore(mode: Int) {
        // loading turns true before the location step starts. A call made while the
        // location is still pending is blocked.
        if (loading) {
            return
        }
        loadUsers(page, mode, false)
    }

    fun refresh(mode: Int, showLoading: Boolean = false) {
        if (loading) {
            return
        }
        page = 0
        loadUsers(page, mode, showLoading)
    }


    /**
     * Mode 1 asks LocationService for a fresh fix. An NO_KNOW error, or an error while location is
     * enabled and permitted, still loads without coordinates. Other modes read the last known
     * location only when location is enabled and permitted. Any exception while reading
     * coordinates also falls back to nulls.
     */
    private fun requestLocation(mode: Int, success: (Double?, Double?) -> Unit) {
        if (mode == 1) {
            LocationService.requestLocation(
                ShixinApplication.instance,
                { _, bean ->
                    if (bean == LocationService.LocationError.NO_KNOW) {
                        success(null, null)
                    } else if (isLocationEnabled(ShixinApplication.instance) &&
                        ShixinApplication.instance.hasLocationPermission()
                    ) {
                        success(null, null)
                    } else {
                        // No request follows this branch, so loading is cleared here; otherwise
                        // later refresh and loadMore calls would keep returning early.
                        loading = false
                        getView()?.showLocationError(bean)
                        getView()?.onHideLoading()
                    }
                },
                {
                    try {
                        success(it.latitude, it.longitude)
                    } catch (e: Exception) {
                        success(null, null)
                    }
                }
            )
        } else {
            if (isLocationEnabled(ShixinApplication.instance) &&
                ShixinApplication.instance.hasLocationPermission()
            ) {
                try {
                    val x = LocationService.getLastLocation()?.latitude
                    val xx = LocationService.getLastLocation()?.longitude
                    success(x, xx)
                } catch (e: Exception) {
                    success(null, null)
                }

            } else {
                loading = false
                getView()?.showLocationError(LocationService.LocationError.NO_PERMISSION)
                getView()?.onHideLoading()
            }


        }
    }

}
