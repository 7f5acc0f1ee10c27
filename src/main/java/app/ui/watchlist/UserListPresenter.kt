/*
 * Loads the watch list page by page for a UserListView. A loading flag rejects overlapping
 * requests, and page counts the successful loads.
 */
package app.ui.watchlist

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import io.reactivex.functions.Consumer

class UserListPresenter : WeakViewPresenter<UserListView>() {
    private var page = 0
    private var loading = false
    private fun loadUsers(page: Int) {
        loading = true
        ApiClient.apiService.getWatchListFromSelf(page).mapHttpResult().subscribe({
            // The count grows on every success, refresh included, so after a refresh the next page
            // is 1.
            this.page++
            loading = false
            // This page is the parameter, so a request made at 0 is reported as a refresh.
            view?.showUsers(it.toMutableList(), page == 0)
        }, Consumer<Throwable> {
            view?.onError(it)
            view?.finishLoading()
            loading = false
        })
    }

    fun loadNextPage() {
        // A second request during a load only resets the view's spinners.
        if (loading) {
            view?.finishLoading()
            return
        }
        loadUsers(page)
    }

    fun refresh() {
        if (loading) {
            view?.finishLoading()
            return
        }
        page = 0
        loadUsers(page)
    }

}
