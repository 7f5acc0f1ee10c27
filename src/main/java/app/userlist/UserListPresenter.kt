/*
 * Loads paged feed items from getRemindThumbs for a weakly held UserListView. loadNextPage
 * continues from the stored page unless a load is running. refresh resets to page 0 and starts at
 * once.
 */
package app.userlist

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.Thumb as FeedItem
import com.vellavo.sx.http.ApiClient

class UserListPresenter: WeakViewPresenter<UserListView>() {


    private var page = 0

    private var loading = false

    /**
     * Each load takes a new id, and only the response whose id is still the latest gets applied.
     * If refresh runs while a page is loading, the older response is dropped.
     */
    private var request = 0

    private fun loadUsers(page: Int) {
        loading = true
        val id = ++request
        ApiClient.apiService.getRemindThumbs(page)
            .mapHttpResult()
            .subscribe({ result ->
                if (id == request) {
                    loading = false
                    handleResult(page, result)
                }
            }, {
                if (id == request) {
                    loading = false
                    handleError(it)
                }
            })

    }

    private fun handleResult(page: Int, it: List<FeedItem>) {
        // Advances the stored page; page 0 tells the view this is a new list.
        this.page++
        getView()?.onListLoaded(page == 0, it)
    }

    private fun handleError(it: Throwable) {
        getView()?.let { it1 ->
            it1.onError(it)
        }
    }
    fun loadNextPage() {
        if (loading) return
        loadUsers(page)
    }

    fun refresh() {
        page = 0
        loadUsers(page)
    }




}
