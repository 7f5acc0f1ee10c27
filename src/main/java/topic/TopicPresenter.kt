/*
 * Fetches a topic's header by id and passes it to showTopic, or passes the error to onError.
 * Nothing is cached, so every call makes a fresh request.
 */
package topic

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/**
 * Loads one topic's header (name, content, count, cover) by id: GET api/topic/head.
 */
class TopicPresenter : WeakViewPresenter<TopicView2>() {

    fun loadTopic(topicId: Int) {
        ApiClient.apiService.getTopicHead(topicId)
            .mapHttpResult()
            .subscribe({ getView()?.showTopic(it) }, { getView()?.onError(it) })
    }
}
