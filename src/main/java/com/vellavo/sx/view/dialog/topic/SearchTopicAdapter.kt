/*
 * Binds topics into rows that show the name after a "#" and a selected or normal icon. A tap
 * toggles the topic in the shared topics list, which holds the current selection matched by id.
 */
package com.vellavo.sx.view.dialog.topic

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.Topic
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.util.toast.showToastMessage
import android.widget.Toast

class SearchTopicAdapter : BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.layout_topic_item) {


    /**
     * Holds the selected topics. The owning dialog prefills it before binding, and each change
     * redraws every row through notifyDataSetChanged.
     */
    val topics = mutableListOf<Topic>()

    override fun convert(helper: BaseViewHolder, item: Topic) {
        helper.setText(R.id.topicName, "# ${item.name}")
        val iconView = helper.getView<ImageView>(R.id.topicIconView)
        // Matches by id, so a selected copy that came from another list still marks this row as
        // selected.
        val hasItem = topics.any { it.id == item.id }
        val iconId = if (hasItem) R.drawable.ic_active_selected else R.drawable.ic_active_normal
        iconView.setImageResource(iconId)

        // Toggles the topic's selection, allowing at most 3 selected topics
        helper.itemView.onClick {
            if (topics.any { it.id == item.id }) {
                topics.removeAll(topics.filter { item.id == it.id })
                notifyDataSetChanged()
            } else {
                if (topics.size >= 3) {
                    showToastMessage("最多选择3个话题哦~", Toast.LENGTH_LONG)
                } else {
                    topics.add(item)
                }
                notifyDataSetChanged()
            }
        }
    }

}
