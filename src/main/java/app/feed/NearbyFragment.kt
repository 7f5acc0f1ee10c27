/*
 * Nearby feed page that needs a location before loading. While a location is stored, refresh()
 * asks the presenter for the first page with it. Otherwise it checks permission and location
 * services and either locates the user or swaps the list for a prompt whose title starts the
 * permission request. A located position, or a fallback with empty fields after a failure, is
 * stored and refresh() runs again, now reaching the presenter; paging reuses the same location.
 */
package app.feed

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.RefreshPageBinding
import app.session.LocationService
import app.util.postToMain
import app.util.checkFragmentPermission
import app.util.hasLocationPermission
import app.util.isVisible
import app.util.setNotFastClickListener
import app.util.setHidden
import app.util.setVisible
import app.util.showLocationServiceTip
import app.util.toast.isLocationEnabled
import com.vellavo.chat.entity.LocationInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import event.LocationPermissionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NearbyFragment : BaseFeedFragment<RefreshPageBinding>() {

    /**
     * Null until locateUser reports back; once it is set, refresh() goes straight to the
     * presenter.
     */
    private var location: LocationInfo? = null

    override fun getFeedType() = 5

    override fun getRecyclerView(): RecyclerView? {
        return binding?.recyclerList
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return binding?.refreshLayout
    }

    override fun loadData() {
        presenter?.loadMore(getFeedType(), location = location)
    }

    override fun refresh() {
        super.refresh()
        // Restores the list and hides the prompt that checkLocationPermission may have shown.
        if (location != null) {
            binding?.recyclerList?.setVisible()
            binding?.toolbarLayout?.setHidden()
            presenter?.refresh(getFeedType(), location = location)
        } else {
            checkLocationPermission()
        }
    }

    override fun bindLayout(inflater: LayoutInflater): RefreshPageBinding {
        return RefreshPageBinding.inflate(inflater)
    }

    private fun checkLocationPermission() {
        context?.apply {
            if (hasLocationPermission() && isLocationEnabled()) {
                locateUser()
                return
            }
        }
        // Reached when the permission is missing, location services are off or the context is
        // gone.
        binding?.recyclerList?.setHidden()
        binding?.toolbarLayout?.setVisible()
        binding?.titleText.setNotFastClickListener {
            requestPermission()
        }
    }

    private fun locateUser() {
        LocationService.requestLocation(context ?: return, onError = { _, _ ->
            postToMain {
                // Updates are skipped if the fragment was detached before the callback ran.
                if (isDetached) return@postToMain
                // A fallback with empty strings and no coordinates still counts as a location, so
                // the following refresh loads the feed instead of going back to the permission
                // check.
                location = LocationInfo("", "", null, null, "")
                refresh()
            }
        }, onSuccess = {
            postToMain {
                if (isDetached) return@postToMain
                location = LocationInfo(
                    it.province,
                    it.city,
                    it.longitude,
                    it.latitude,
                    it.address.orEmpty()
                )
                refresh()
            }
        })
    }

    private fun requestPermission() {
        if (context?.isLocationEnabled() == false) {
            context.showLocationServiceTip()
            return
        }
        // Once permission is granted, this posts LocationPermissionEvent with from 1 and then
        // locates the user directly.
        checkFragmentPermission(
            1, "", onSuccess = {
                EventBus.getDefault().post(LocationPermissionEvent(1))
                locateUser()
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationPermissionEvent(event: LocationPermissionEvent) {
        try {
            // Events with from 1 are the ones posted by requestPermission and are ignored; for
            // other events, only a page still showing the prompt refreshes.
            if (binding?.toolbarLayout?.isVisible() == true && event.from != 1) {
                refresh()
            }
        } catch (ignore: Exception) {
        }
    }

    companion object {
        fun create() = NearbyFragment()
    }

}
