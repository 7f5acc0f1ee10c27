/*
 * Presenter that makes three network calls through ApiClient, maps each with mapHttpResult and
 * sends results to the ProductView. Every view call is null-safe, so it is skipped when no view is
 * attached. Product and purchase calls hide loading when they finish, while loadTags uses a flag
 * to block overlapping requests. A successful purchase saves the user resources and posts a
 * UserResourceEvent.
 */
package product

import org.greenrobot.eventbus.EventBus
import app.session.UserResourceManager
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import event.UserResourceEvent

class ProductPresenter : WeakViewPresenter<ProductView>() {

    /**
     * True while a loadTags request is in flight, and reset on both success and error.
     */
    private var isLoading = false

    fun loadProducts() {
        view?.onShowLoading()

        ApiClient.apiService.getCoinPrice()
            .mapHttpResult()
            .subscribe(
                {
                    view?.showProducts(it)
                    view?.onHideLoading()
                },
                {
                    view?.onError(it)
                    view?.onHideLoading()
                }
            )
    }

    fun loadTags() {
        if (isLoading) return
        isLoading = true

        ApiClient.apiService.getPayMethods()
            .mapHttpResult()
            .subscribe(
                {
                    view?.showTags(it)
                    isLoading = false
                },
                {
                    view?.onError(it)
                    isLoading = false
                }
            )
    }

    fun purchase() {
        // Passes null to the detail request and saves whatever resources it returns.
        ApiClient.apiService.getUserResourcesDetail(null)
            .mapHttpResult()
            .subscribe(
                {
                    UserResourceManager.saveResources(it)
                    view?.onPurchaseSuccess()
                    // Posted after saveResources, so any subscriber that reads the stored
                    // resources gets the updated data.
                    EventBus.getDefault()
                        .post(UserResourceEvent())
                    view?.onHideLoading()
                },
                {
                    view?.onError(it)
                    view?.onHideLoading()
                }
            )
    }
}
