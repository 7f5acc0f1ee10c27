/*
 * Renders interest tags with an icon, a name and a check box, and turns a tap into a check or
 * uncheck request for the action. The adapter never changes the selection itself. The caller
 * updates its own list and passes it in through setSelectedItems, and each row's check state is
 * read from that list.
 */
package interest

import android.widget.CheckBox
import android.widget.ImageView
import app.util.loadImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.chat.entity.Tag
import com.vellavo.sx.R

/**
 * Interest tags with a check mark for the selected ones. Tags are matched by tagId, since the
 * selection may hold copies read back from an Intent. A tap asks the action to check or uncheck
 * the tag (for an uncheck it is handed the selection's own instance, so the caller can remove
 * it); the action decides, and the row is redrawn from the selection afterwards.
 */
class InterestAdapter : BaseQuickAdapter<Tag, BaseViewHolder>(R.layout.item_interest) {

    /**
     * Tags here are compared by tagId only; the list is held by reference, so changes the caller
     * makes to it in place show on the next rebind.
     */
    private var selectedItems: List<Tag> = emptyList()
    private var action: ((Tag, Boolean) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            // The first selected tag with the same tagId decides; any duplicates after it are not
            // looked at.
            val selected = selectedItems.firstOrNull { it.tagId == item.tagId }
            if (selected != null) {
                action?.invoke(selected, false)
            } else {
                action?.invoke(item, true)
            }
            // Redraws only the tapped row; if the action replaced the selection list without
            // calling setSelectedItems, the row still reads the old list.
            notifyItemChanged(position)
        }
    }

    fun setSelectedItems(items: List<Tag>) {
        selectedItems = items
        notifyDataSetChanged()
    }

    fun setAction(action: (item: Tag, isChecked: Boolean) -> Unit) {
        this.action = action
    }

    override fun convert(holder: BaseViewHolder, item: Tag) {
        holder.getView<ImageView>(R.id.interestIcon).loadImageUrl(item.icon)
        holder.setText(R.id.interestName, item.name ?: "")
        // Checked when any selected tag shares this tag's id.
        holder.getView<CheckBox>(R.id.interestCheck).isChecked = selectedItems.any { it.tagId == item.tagId }
    }
}
