/*
 * Looks up one user by id for a weakly held SearchView, allowing one search at a time; the
 * searching flag is cleared on success and on error.
 */
package app.home

import app.util.mapHttpResult
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import android.widget.Toast

class SearchPresenter : WeakViewPresenter<SearchView>() {

    private var searching = false

    /**
     * 搜索用户
     */
    fun searchUser(uid: String?) {
        if (searching) {
            // A second call while a search is in progress only shows a toast.
            showToastMessageDefault("正在搜索中，请稍候")
            return
        }
        searching = true
        // A null uid is sent as an empty string.
        ApiClient.apiService.searchUserInfo(uid.orEmpty())
            .mapHttpResult()
            .subscribe({
                if (it != null) {
                    getView()?.showSearchResult(it)
                } else {
                    // A null result is shown as a not-found toast instead of being passed to the
                    // view.
                    showToastMessage("搜索的用户不存在", Toast.LENGTH_LONG)
                }
                searching = false
            }, {
                getView()?.onError(it)
                searching = false
            })
    }

}
