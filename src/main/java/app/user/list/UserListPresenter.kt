/*
 * Fetches the friends list page by page. It tracks the next page number and a loading flag so that
 * a request made while another is in flight is rejected with finishLoading. A successful response
 * moves the page forward and tells the view whether it was page 0, so the view replaces the list
 * instead of appending.
 */
package app.user.list

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.http.ApiClient

class UserListPresenter : WeakViewPresenter<UserListView>() {
    private var page = 0

    private var loading = false

    private fun loadUsers(page: Int) {
        loading = true
        val call = ApiClient.apiService.getFriends(page).mapHttpResult()
        call.subscribe({
            handleUsersLoaded(page, it)
        }, {
            handleLoadError(it)
        })
    }

    /**
     * The parameter is the page that was requested, while this.page is the next page to fetch. A
     * refresh loads 0, success moves this.page to 1 and reports isRefresh true, and the next
     * loadMore then requests page 1. A failure leaves this.page unchanged, so a retry fetches the
     * same page.
     */
    private fun handleUsersLoaded(page: Int, list: List<ChatState>) {
        this.page++
        loading = false

        view?.showUsers(list, page == 0)


    }

    private fun handleLoadError(e: Throwable) {
        view?.onError(e)
        view?.finishLoading()
        loading = false
    }

    fun loadMore() {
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
