/*
 * Binds each hot-topic row to its name prefixed with "#", its remark and a formatted count. Row
 * taps pass that row's Topic to onItemClick and are ignored while it is unset.
 */
package app.topic

import app.util.setNotFastClickListener as onClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.Topic

class TopicHotAdapter : BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.item_hot_topic) {

    var onItemClick: ((Topic) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: Topic) {
        helper.setText(R.id.tv_topic, "# ${item.name}")
        helper.setText(R.id.tv_sub_title, item.topicRemark)
        helper.setText(R.id.tvTopicCount, context.getString(R.string.topic_count, item.num))

        // 添加点击监听器
        helper.itemView.onClick {
            onItemClick?.invoke(item)
        }
    }
}
