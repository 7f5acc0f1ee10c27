/*
 * Loads visitor pages from the interview-list API into a weakly held view, tracking the next page
 * number and a loading flag that blocks overlapping requests.
 */
package visitor

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.http.ApiClient

/**
 * 足迹presenter
 */
class VisitorPresenter : WeakViewPresenter<VisitorView>() {

    private var page: Int = 0
    private var loading = false

    private fun requestPage(pageParam :Int){
        loading = true
        mapHttpResult(ApiClient.apiService.getInterviewList(pageParam)).subscribe({ handleResult(pageParam, it) }, { handleError(it) })

    }

    private fun handleError(e: Throwable) {
        view?.onError(e)
        view?.showEmpty()
        loading = false
    }

    private fun handleResult(requestPage: Int, users: List<UserInfo>?){
        view?.showVisitors(users ?: emptyList(), requestPage == 0)
        // The page advances only on success, so a failed page is requested again by the next
        // loadMore.
        page++
        loading = false
    }

    fun loadMore(){
        // A call made during a request is dropped, and showEmpty is sent instead.
        if (loading) {
            view?.showEmpty()
            return
        }
        requestPage(page)
    }

    fun refresh(){
        if (loading) {
            view?.showEmpty()
            return
        }
        page = 0
        requestPage(page)
    }
}
