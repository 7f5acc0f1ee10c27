/*
 * Requests ten topics per page for a keyword and sends the result to the view, which may already
 * be gone. A blank keyword shows hot topics, any other shows search results.
 */
package app.topic

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

class TopicPresenter : WeakViewPresenter<TopicView2>() {

    fun loadTopics(page: Int, keyword: String) {
        val request = ApiClient.apiService.searchTopics(page, 10, keyword)

        request.mapHttpResult().subscribe({ topics ->
            if (keyword.isBlank()) {
                getView()?.showHotTopics(topics)
            } else {
                getView()?.showSearchResults(topics)
            }
        }, { e ->
            getView()?.onError(e)
        })

    }
}
