/*
 * The topic screen's side: it receives the loaded Topic, and errors come through onError.
 */
package topic

import com.vellavo.chat.entity.Topic
import com.vellavo.photopicker.base.LoadingView

/**
 * The topic page (TopicActivity): the topic header once it is loaded.
 */
interface TopicView2 : LoadingView {
    fun showTopic(topic: Topic)
}
