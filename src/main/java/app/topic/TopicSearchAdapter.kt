/*
 * Binds search-result rows and colours the first literal match of keyword in each topic name
 * green. Row taps go to onItemClick. convert reads keyword on every bind, so set it before
 * refreshing rows.
 */
package app.topic

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.util.setNotFastClickListener as onClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.Topic

class TopicSearchAdapter : BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.item_search_topic) {

    var onItemClick: ((Topic) -> Unit)? = null
    var keyword: String = ""

    override fun convert(helper: BaseViewHolder, item: Topic) {
        // 高亮关键词
        val topicName = SpannableString(item.name)
        if (!keyword.isBlank()) {
            val index = item.name.indexOfKeyword(keyword)
            // Because the match is literal, its length equals the keyword's, so the span stays
            // inside the name: "cat" in "my cat" gives index 3 and a span from 3 to 6.
            if (index >= 0 && index <= item.name.length - 1) {
                topicName.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.green
                        )
                    ),
                    index,
                    index + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        helper.setText(R.id.tv_topic, topicName)
        helper.setText(R.id.tvTopicCount, context.getString(R.string.topic_count, item.num))

        // 添加点击监听器
        helper.itemView.onClick {
            onItemClick?.invoke(item)
        }
    }

    /**
     * 查找关键词位置
     */
    private fun String.indexOfKeyword(keyword: String): Int {
        return try {
            // Pattern.quote makes regex characters in the keyword match literally and
            // case-sensitively; any exception yields -1, so no highlight.
            val pattern = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(keyword))
            val matcher = pattern.matcher(this)
            if (matcher.find()) matcher.start() else -1
        } catch (e: Exception) {
            -1
        }
    }
}
