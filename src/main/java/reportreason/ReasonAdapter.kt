/*
 * Binds each reason string to a tag view whose selected state follows selectedReason. A tap
 * records the reason, rebinds every row and then runs the click action.
 */
package reportreason

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R

/**
 * The report reasons as a grid of single-choice tags: tapping one selects it (another tap on it
 * keeps it selected) and calls the item-click action.
 */
class ReasonAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_reason) {

    /** The chosen reason; null until the user taps one. */
    var selectedReason: String? = null
        private set

    private var onItemClick: (() -> Unit)? = null

    fun setOnItemClick(action: () -> Unit) {
        onItemClick = action
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<TextView>(R.id.content_text)
        textView.text = item
        // The rebind from notifyDataSetChanged clears the old tag, because only rows equal to
        // selectedReason are marked. Two identical strings would both show as selected.
        textView.isSelected = item == selectedReason
        textView.setOnClickListener {
            selectedReason = item
            notifyDataSetChanged()
            onItemClick?.invoke()
        }
    }
}
