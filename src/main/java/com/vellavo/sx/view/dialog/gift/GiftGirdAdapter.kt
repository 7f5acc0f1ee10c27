/*
 * Renders one page of gifts as grid cells with BaseQuickAdapter, drawing each cell from the gift,
 * the style and the category type. The owning pager fills it through setDataForPage, sets the
 * checked gift id through refreshSelectId, and listens for taps through itemAction. On each
 * redraw, convert gives the checked look to whichever item matches selectId.
 */
package com.vellavo.sx.view.dialog.gift

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.chat.entity.Gift
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.util.toCoinText as buildPriceText
import app.util.loadImage

class GiftGirdAdapter(
    private val style: Int? = 1,
    private val giftGroupType: Int = 0
) : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_page_gift, null) {

    var itemAction: ((Gift, Int) -> Unit)? = null

    /**
     * Id of the gift drawn as checked; convert compares each item's gift_id against it.
     */
    private var selectId = 0

    /**
     * A null id keeps the previous selection but still redraws every cell.
     */
    fun refreshSelectId(id: Int?) {
        id?.let { selectId = it }
        this.notifyDataSetChanged()
    }

    // Each page shows at most 8 gifts
    fun setDataForPage(gifts: List<Gift>, page: Int) {
        // start must not exceed gifts.size or subList throws; e.g. with 17 gifts, page 2 gives
        // start 16 and end 24, so the slice holds index 16 only.
        val start: Int = (page) * 8
        val end: Int = (page + 1) * 8

        if (end > gifts.size) {
            setNewInstance(gifts.subList(start, gifts.size).toMutableList())
        } else {
            setNewInstance(gifts.subList(start, end).toMutableList())
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: Gift) {

        holder.getView<ImageView>(R.id.iv_icon).loadImage(item.icon)

        holder.getView<TextView>(R.id.tv_title).apply {

            // Style 1 draws grey titles; any other value, null included, draws white.
            this.setTextColor(
                when (style) {
                    1 -> ShixinApplication.instance.resources.getColor(R.color.color999999)
                    else -> ShixinApplication.instance.resources.getColor(R.color.white)
                }
            )
        }

        holder.getView<TextView>(R.id.tv_title).text = item.gift_name

        // Type 6 shows the count held, such as x3, in place of the coin price.
        if (giftGroupType == 6) {
            holder.getView<TextView>(R.id.tv_price).text = "x${item.num}"
        } else {
            holder.getView<TextView>(R.id.tv_price).text =
                item.sale_coin.buildPriceText(context, 12)
        }


        // Type 7 shows the badge; hiding it otherwise also clears it from recycled holders.
        if (giftGroupType == 7) {
            holder.setVisible(R.id.iv_badge, true)
        } else {
            holder.setVisible(R.id.iv_badge, false)
        }

        if (selectId == item.gift_id) {
            holder.getView<RoundedImageView>(R.id.iv_bg).apply {
                this.setImageResource(R.drawable.bg_item_gift_main_checked)
                this.setBorderColor(ContextCompat.getColor(this.context, R.color.colorRomantic))
            }

        } else {
            holder.getView<RoundedImageView>(R.id.iv_bg).apply {
                this.setImageResource(R.color.color_EEEEEE)
                this.setBorderColor(ContextCompat.getColor(this.context, R.color.color_EEEEEE))
            }
        }

        // Resource 0 clears the background, so only the checked cell keeps a highlighted area.
        holder.getView<View>(R.id.view_area).setBackgroundResource(
            if (selectId == item.gift_id)
                when (style) {
                    1 -> R.drawable.bg_item_gift_wrapper_area_style_1
                    else -> R.drawable.bg_item_gift_wrapper_area_style_0
                }
            else
                0
        )


        // Set on every bind, so a recycled view reports the item it currently shows.
        holder.itemView.onClick { itemAction?.invoke(item, giftGroupType) }
    }
}
