/*
 * Drives a PointView through four requests, each mapped by mapHttpResult. Every view call uses ?.,
 * so it is skipped when view is null. redeem shows loading and, on success, chains into
 * loadPoints, which saves the resources, reports success, posts a UserResourceEvent and hides
 * loading.
 */
package app.points2

import org.greenrobot.eventbus.EventBus
import app.session.UserResourceManager
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import event.UserResourceEvent

class PointPresenter : WeakViewPresenter<PointView>() {

    /**
     * Shows no loading of its own, yet hides it on both paths, which matches the loading started
     * by redeem.
     */
    fun loadPoints() {
        ApiClient.apiService.getUserResourcesDetail(null)
            .mapHttpResult()
            .subscribe({
                UserResourceManager.saveResources(it)
                view?.onRedeemSuccess()
                EventBus.getDefault().post(UserResourceEvent())
                view?.onHideLoading()

            }, {
                view?.onError(it)
                view?.onHideLoading()
            })
    }

    fun redeem(option: Int) {
        view?.onShowLoading()
        ApiClient.apiService.convertToCoin(option)
            .mapHttpResult()
            .subscribe({
                loadPoints()


            }, {
                view?.onError(it)
                view?.onHideLoading()
            })
    }

    /**
     * Never touches loading, and a failure goes to showLoadError rather than onError.
     */
    fun loadHistory() {
        ApiClient.apiService.getNewsIntegration()
            .mapHttpResult()
            .subscribe({
                view?.showHistory(it)


            }, {
                view?.showLoadError()
            })
    }

    fun loadOptions() {
        view?.onShowLoading()
        ApiClient.apiService.getConvertList()
            .mapHttpResult()
            .subscribe({
                view?.showRecords(it)
                view?.onHideLoading()

            }, {
                view?.onError(it)
                view?.onHideLoading()
            })
    }
}
