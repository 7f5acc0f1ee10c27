/*
 * Shows selectable product rows with coins, formatted price, an optional bonus-coin label and an
 * optional tag. A click on a row through setNotFastClickListener makes it the single selection,
 * redraws all rows and reports its product_id.
 */
package product

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.ProductItem
import app.util.setHidden
import app.util.setVisible
import app.util.formatFloat
import app.util.setNotFastClickListener

class ProductSelectAdapter :
    BaseQuickAdapter<ProductItem, BaseViewHolder>(R.layout.item_product_select) {

    /**
     * Starts at 0, so the first item counts as selected before any click.
     */
    private var selectedPosition = 0
    private var onItemClick: ((Int?) -> Unit)? = null

    fun setOnItemClick(onItemClick: (Int?) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun getSelectId(): Int? {
        // Returns null when data is empty or the index is out of range, for example an index of 3
        // with a size of 3.
        return if (data.size > selectedPosition && selectedPosition >= 0) {
            data[selectedPosition].product_id
        } else {
            null
        }
    }

    override fun convert(helper: BaseViewHolder, item: ProductItem) {
        val tvExtra = helper.getViewOrNull<TextView>(R.id.tvExtra)
        tvExtra?.also {
            // A null extra counts as 0, so the label is hidden.
            if ((item.extra ?: 0) > 0) {
                it.setVisible()
                it.text = "送" + item.extra + "金币"
            } else {
                it.setHidden()
            }
        }
        helper.setText(R.id.tvCoins, item.coins.toString())
        helper.setText(R.id.tvPrice, "¥" + formatFloat(item.sale_price))
        val tvTag = helper.getViewOrNull<TextView>(R.id.tvTag)
        tvTag?.also {
            if (item.tag.isNullOrBlank()) {
                it.setHidden(true)
            } else {
                it.text = item.tag
                it.setVisible()
            }
        }
        helper.itemView.setNotFastClickListener { selectPosition(helper) }
    }

    private fun selectPosition(holder: BaseViewHolder) {
        // Read when the click happens rather than at bind time, so the index stays right after
        // items shift. A value of -1, meaning no position, is ignored.
        val position = holder.absoluteAdapterPosition
        if (position >= 0) {
            selectedPosition = position
            notifyDataSetChanged()
            onItemClick?.invoke(getSelectId())
        }
    }
}
