package com.vellavo.sx.view

import android.content.Context
import android.util.AttributeSet
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.view.topic.TopicView
import com.nex3z.flowlayout.FlowLayout

/**
 * The layout to hold topic view
 * @property type the type of the created topic views, 1 enables deleting
 * @property topicList the total topic's list
 * @property action a method when click topic view
 * @property deleteAction a method when a topic view is deleted
 */
class TopicGroupView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : FlowLayout(context, attrs) {

    /**
     * Read when each view is created, so changing it later leaves existing views as they were.
     */
    var type: Int = 0
    val topicList = arrayListOf<Topic>()
    var action: ((Topic) -> Unit)? = null
    var deleteAction:  ((Topic) -> Unit)? = null

    /**
     * create topic view and add into group
     */
    fun addTopic(topic: Topic?) {
        topic ?: return
        topicList.add(topic)
        val view = TopicView(context, type = type).setTopic(topic.name)
        // The click reads `action` when it fires, so an action set after adding still applies.
        view.onClick {
            action?.invoke(topic)
        }
        // Only type 1 views get a delete handler; the callback runs while the topic is still in
        // the list.
        if (type == 1) {
            view.mDeleteAction = {
                deleteAction?.invoke(topic)
                topicList.remove(topic)
                removeView(view)
            }
        }
        addView(view)
    }

    /**
     * create topic view and add into group
     */
    fun addTopics(topicList: List<Topic>?) {
        topicList ?: return
        this.topicList.addAll(topicList)
        topicList.forEach { topic ->
            val view = TopicView(context, type = type).setTopic(topic.name)
            view.onClick {
                action?.invoke(topic)
            }
            if (type == 1) {
                view.mDeleteAction = {
                    deleteAction?.invoke(topic)
                    this.topicList.remove(topic)
                    removeView(view)
                }
            }
            addView(view)
        }
    }

    /**
     * set up topic list, will clear origin data
     */
    fun setTopics(topicList: List<Topic>?) {
        // List and children are cleared together so topic i stays at child i; a null list leaves
        // the group empty.
        this.topicList.clear()
        removeAllViews()
        addTopics(topicList)
    }

    /**
     * remove the first topic with the given topic's id and its view
     */
    fun remove(topic: Topic) {
        val index = topicList.indexOfFirst { topic.id == it.id }
        // Returns with nothing removed when no id matches or the index has no child; the list
        // index doubles as the child index.
        if (index < 0 || index >= childCount) {
            return
        }
        topicList.removeAt(index)
        super.removeViewAt(index)
    }

    /**
     * update the status of the topic views with the given id
     */
    fun setTopicStatus(topicId: Int, selected: Boolean) {
        // Every topic with a matching id is updated, not only the first.
        topicList.forEachIndexed { index, topic ->
            if (topic.id == topicId) {
                val view = getChildAt(index)
                // Also skips a null child when the index is past the last view.
                if (view is TopicView) {
                    view.setTopicSelected(selected)
                }
            }
        }
    }
}
