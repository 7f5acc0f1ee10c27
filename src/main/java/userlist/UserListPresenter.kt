/*
 * Fetches user audio records page by page from ApiClient and reports results to a weakly held
 * view. Page counts successful loads, and generation lets replies that a refresh has made stale be
 * discarded.
 */
package userlist

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.UserAudioRecord
import com.vellavo.sx.http.ApiClient

class UserListPresenter: WeakViewPresenter<UserListView>() {
    private var page = 0

    /**
     * Bumped on refresh so replies to requests made before it are ignored.
     */
    private var generation = 0

    fun requestPage(targetPage: Int) {
        val requestGeneration = generation
        ApiClient.apiService
            .getAudioRecordList(targetPage)
            .mapHttpResult()
            .subscribe({ if (requestGeneration == generation) onPageLoaded(targetPage, it) },
                { if (requestGeneration == generation) onPageError(targetPage, it) })
    }

    fun loadNextPage() {
        requestPage(page)
    }

    fun refresh() {
        generation++
        page = 0
        requestPage(page)
    }

    private fun onPageLoaded(targetPage: Int, list: List<UserAudioRecord>) {
        // Page advances only on success, so the next loadNextPage requests a failed page again.
        page++
        getView()?.onDataLoaded(list, targetPage == 0)
    }

    private fun onPageError(targetPage: Int, e: Throwable) {
        // targetPage > 0 tells the view that a load-more failed.
        getView()?.onLoadFailed(targetPage > 0)
    }
}
