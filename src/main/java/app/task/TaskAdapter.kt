/*
 * BaseQuickAdapter calls convert for every row it binds, recycled rows included, so every view is
 * set again on each bind. All rows share the one action, which is read when the button is tapped,
 * so setting it later still reaches rows already shown.
 */
package app.task

import android.widget.ImageView
import app.util.loadThumbnail
import app.util.setNotFastClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.chat.entity.TaskItem
import com.vellavo.sx.R

/**
 * One row per task: icon, title (with progress when the task counts), description, reward and an
 * action button whose text follows the status (0 to do, 1 reward to claim, 2 claimed). Tapping
 * the button hands the task to the action set with setItemAction.
 */
class TaskAdapter : BaseQuickAdapter<TaskItem, BaseViewHolder>(R.layout.item_task) {

    private var itemAction: ((TaskItem) -> Unit)? = null

    fun setItemAction(action: (TaskItem) -> Unit) {
        itemAction = action
    }

    override fun convert(holder: BaseViewHolder, item: TaskItem) {
        holder.getView<ImageView>(R.id.taskIcon).loadThumbnail(item.icon)
        // Progress shows only for tasks with several steps. A total of 3 with 1 completed gives
        // "title(1/3)", while a total of 1 shows the bare title.
        val title = if (item.total > 1) "${item.title}(${item.completed}/${item.total})" else item.title
        holder.setText(R.id.taskTitle, title)
            .setText(R.id.taskContent, item.content)
        val reward = ArrayList<String>()
        // Null or non-positive amounts are left out. Coin 10 with integration 0 gives "+10金币"
        // alone, and when neither is present the reward text is empty.
        item.coin?.takeIf { it > 0 }?.let { reward.add("+${it}金币") }
        item.integration?.takeIf { it > 0 }?.let { reward.add("+${it}积分") }
        holder.setText(R.id.taskReward, reward.joinToString(" "))
        holder.setText(
            R.id.taskAction, when (item.status) {
                0 -> "去完成"
                1 -> "领取"
                else -> "已领取"
            }
        )
        // Claimed tasks are dimmed but keep their listener, so a tap on a claimed row still
        // reaches the action.
        holder.getView<android.view.View>(R.id.taskAction).alpha = if (item.status == 2) 0.5f else 1f
        setNotFastClickListener(holder.getView(R.id.taskAction)) { itemAction?.invoke(item) }
    }
}
