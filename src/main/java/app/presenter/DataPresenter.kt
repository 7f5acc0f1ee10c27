/*
 * Fetches activity pages and topic heads from the shared API client and unwraps each response with
 * mapHttpResult. It passes the result or the error to the view when one is present.
 */
package app.presenter

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

class DataPresenter : WeakViewPresenter<DataView>() {

    /**
     * Asks for the given page with a fixed size of 10. A result goes to showList and a failure to
     * onError.
     */
    fun loadPage(page: Int) {
        ApiClient.apiService.getActivities(page, 10)
                .mapHttpResult()
                .subscribe({ list ->
                    view?.showList(list)
                }, { ex ->
                    view?.onError(ex)
                })
    }

    /**
     * Works like loadPage for one topic id, sending success to showDetail.
     */
    fun loadDetail(id: Int) {
        ApiClient.apiService.getTopicHead(id)
                .mapHttpResult()
                .subscribe({ topic ->
                    view?.showDetail(topic)
                }, { ex ->
                    view?.onError(ex)
                })
    }

}
