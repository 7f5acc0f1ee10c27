/*
 * Adds hot-topic and search-result list callbacks to LoadingView.
 */
package app.topic

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.Topic

interface TopicView2 : LoadingView {

    fun showHotTopics(topics: List<Topic>)
    fun showSearchResults(topics: List<Topic>)
}
