/*
 * Contract for receiving a search result, which is typed as an Int.
 */
package app.home

import com.vellavo.photopicker.base.LoadingView

interface SearchView : LoadingView {

    fun showSearchResult(userInfo: Int)

}
