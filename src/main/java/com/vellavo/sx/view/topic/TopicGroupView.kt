/*
 * Lays topics out as a flow of TopicView chips and keeps topicList in step with the child views,
 * so a topic's list index equals its view index. remove and setTopicStatus rely on that match.
 * type, action and deleteAction are read when each chip is built, so they must be set before
 * topics are added. With type 1, each chip's delete icon notifies deleteAction and then drops both
 * the topic and its view.
 */
package com.vellavo.sx.view.topic

import android.content.Context
import android.util.AttributeSet
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.vellavo.chat.entity.Topic
import com.nex3z.flowlayout.FlowLayout

class TopicGroupView(context: Context, set: AttributeSet? = null) : FlowLayout(context, set) {
    val topicList = arrayListOf<Topic>()
    var type = 0
    var action: ((Topic) -> Unit)? = null
    var deleteAction: ((Topic) -> Unit)? = null
    /**
     * A null topic is ignored.
     */
    fun addTopic(topic: Topic?) {
        topic?.run {
            topicList.add(topic)
            val topicView = TopicView(context, type = type).setTopic(topic.name)
            topicView.onClick {
                action?.invoke(topic)
            }
            if (type == 1) {
                topicView.mDeleteAction = {
                    deleteAction?.invoke(topic)
                    topicList.remove(topic)
                    removeView(topicView)
                }
            }
            addView(topicView)
        }
    }

    fun addTopics(list: List<Topic>?) {
        list?.run {
            topicList.addAll(this)
            forEach { topic ->
                val topicView = TopicView(context, type = type).setTopic(topic.name)
                topicView.onClick {
                    action?.invoke(topic)
                }
                if (type == 1) {
                    topicView.mDeleteAction = {
                        deleteAction?.invoke(topic)
                        topicList.remove(topic)
                        removeView(topicView)
                    }
                }
                addView(topicView)
            }
        }
    }

    fun remove(topic: Topic) {
        // Matches by id and takes the first hit. A missing id gives -1, which fails the range
        // check, so nothing is removed.
        var removeIndex = topicList.indexOfFirst { topic.id == it.id }
        if (removeIndex in 0 until childCount) {
            topicList.removeAt(removeIndex)
            super.removeViewAt(removeIndex)
        }
    }

    /**
     * Every entry with this id is updated through the child at the same index.
     */
    fun setTopicStatus(id: Int, status: Boolean) {
        topicList.forEachIndexed { index, topic ->
            if (topic.id == id) {
                val topicView = getChildAt(index)
                if (topicView is TopicView) {
                    topicView.setTopicSelected(status)
                }
            }
        }
    }

    /**
     * A null list leaves the group empty.
     */
    fun setTopics(list: List<Topic>?) {
        topicList.clear()
        removeAllViews()
        addTopics(list)
    }
}
