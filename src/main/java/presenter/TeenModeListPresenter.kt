/*
 * Pages through the teen-mode feed. refreshFeeds and loadNextPage both set the shared page counter
 * and call load. load remembers which page each request was for, so a late answer can be checked
 * against the current page.
 */
package presenter

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** The teen-mode feed (GET api/qingshaonian/feed), a page at a time from index 0. */
class TeenModeListPresenter : WeakViewPresenter<TeenModeListView>() {

    private var page = 0

    fun refreshFeeds() {
        page = 0
        load(true)
    }

    fun loadNextPage() {
        page++
        load(false)
    }

    private fun load(isRefresh: Boolean) {
        // Example: at page 2, loadNextPage asks for 3. If that request fails while page is still
        // 3, page drops back to 2, so the next load-more asks for 3 again.
        val index = page
        ApiClient.apiService.getQingshaonianFeed(index)
            .mapHttpResult()
            .subscribe({
                // A page asked for before a refresh is not appended after it.
                if (isRefresh || page == index) getView()?.showFeeds(isRefresh, it)
            }, {
                // A failed page is asked for again on the next load-more.
                if (!isRefresh && page == index) page--
                getView()?.stopRefreshing()
                getView()?.onError(it)
            })
    }
}
