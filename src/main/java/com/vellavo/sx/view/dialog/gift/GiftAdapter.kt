/*
 * Splits one category's gift list into swipeable pages of eight, each page a four-column grid with
 * its own GiftGirdAdapter. Grids are collected in listAdapters as pages are created. A tap in any
 * grid records the gift and that grid here, then pushes the tapped id to every grid, so one item
 * looks checked across all created pages.
 */
package com.vellavo.sx.view.dialog.gift

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.vellavo.sx.R
import com.vellavo.chat.entity.Gift

class GiftAdapter(
    val context: Context,
    private val gifts: List<Gift>,
    private val style: Int? = 1,
    private val giftGroupType: Int = 0
) : PagerAdapter() {

    private val listAdapters = ArrayList<GiftGirdAdapter>()

    /**
     * Starts as the first gift, or null for an empty list; taps overwrite it.
     */
    var selectGift: Gift? = gifts.firstOrNull()
    /**
     * listAdapters is still empty at construction, so this starts null until a page is created.
     */
    var selectGiftGirdAdapter: GiftGirdAdapter? = listAdapters.firstOrNull()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // 8 gifts per page
    override fun getCount(): Int =
        (gifts.size + 7) / 8

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pagerView = View.inflate(context, R.layout.item_view_gift, null)
        val rv = pagerView.findViewById<RecyclerView>(R.id.rv_gift)!!
        rv.apply {
            layoutManager = GridLayoutManager(this.context, 4)
        }

        val giftGirdAdapter = GiftGirdAdapter(style, giftGroupType)
        // Gets gifts from position*8, up to eight of them; e.g. page 1 of 10 gifts gets indices 8
        // and 9.
        giftGirdAdapter.setDataForPage(gifts, position)
        // Marks the list's first gift as checked, matching selectGift's starting value.
        giftGirdAdapter.refreshSelectId(gifts.firstOrNull()?.gift_id)
        giftGirdAdapter.itemAction = { gift, _ ->
            selectGiftGirdAdapter = giftGirdAdapter
            selectGift = gift
            listAdapters.forEach { it.refreshSelectId(gift.gift_id) }
        }
        listAdapters.add(giftGirdAdapter)

        rv.adapter = giftGirdAdapter

        // Runs on every page creation, so the stored grid is set back to the first one created.
        selectGiftGirdAdapter = listAdapters.firstOrNull()

        container.addView(pagerView)

        return pagerView
    }

    /**
     * Gives page p gifts p * 8 until (p + 1) * 8 of the new list. The page count stays, so the
     * last created page also keeps any gifts past its eight.
     */
    fun refreshGifts(newGifts: List<Gift>) {
        // Only grids already created are updated; pages not yet instantiated keep no grid here.
        listAdapters.forEachIndexed { page, grid ->
            val slice = newGifts.drop(page * 8)
            grid.setNewInstance((if (page == listAdapters.lastIndex) slice else slice.take(8)).toMutableList())
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view == obj
}
