/*
 * Pages through getIntimacyFriends and pushes the results to the view. The loading flag turns down
 * a second request while one is running. The fragment then gets finishLoading instead.
 */
package user.list

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

class UserListPresenter:WeakViewPresenter<UserListView>() {

    private var loading = false
    private var pageIndex = 0

    fun sendFreeWarm(userId:Int){
        ApiClient.apiService.sendFreeWarm(userId).mapHttpResult().subscribe({
            view?.markFreeWarmUsed(userId)
        }){
            view?.onError(it)
        }
    }

    private fun requestPage(page:Int){
        loading = true

        ApiClient.apiService.getIntimacyFriends(page).mapHttpResult().subscribe({ list->

            loading = false
            // pageIndex counts the loaded pages: after a refresh loads page 0 it is 1, so the next
            // loadMore asks for page 1.
            pageIndex++
            view?.showUserList(list,page == 0)

        }){
            view?.onError(it)
            view?.finishLoading()
            loading = false
        }
    }

    fun loadMore(){
        if (loading) {
            view?.finishLoading()
            return
        }
        requestPage(pageIndex)
    }

    fun refresh(){
        if (loading){
            view?.finishLoading()
            return
        }
        pageIndex = 0
        requestPage(0)
    }
}
