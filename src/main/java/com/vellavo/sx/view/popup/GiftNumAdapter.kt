/*
 * Shows each NamedNumber's num in a list row and passes a tapped row's item to itemAction, which
 * the owning popup sets after creating the adapter.
 */
package com.vellavo.sx.view.popup

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.NamedNumber

class GiftNumAdapter : BaseQuickAdapter<NamedNumber, BaseViewHolder>(R.layout.item_gift_num_pop_view) {


    var itemAction: ((NamedNumber) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: NamedNumber) {
        helper.setText(R.id.tvGiftNUm, item.num.toString())
        // A tap does nothing while itemAction is null.
        helper.itemView.onClick {
            itemAction?.invoke(item)
        }
    }

}
