/*
 * Outer pager with one page per gift category; each page holds its own inner pager of eight-gift
 * grids plus a dot indicator. Each inner GiftAdapter is appended to giftAdapters as its page is
 * created, and the index methods use a category position directly as the position in that list.
 * The refresh methods run on the main thread. They find the inner adapter, change the data of its
 * selected grid or of its pages, and notify so the grids redraw.
 */
package com.vellavo.sx.view.dialog.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.vellavo.sx.R
import com.vellavo.chat.entity.Gift
import com.vellavo.chat.entity.GiftCategory
import com.vellavo.sx.view.ViewPager
import me.relex.circleindicator.CircleIndicator
import app.util.runOnMainThread

class GiftGroupAdapter(
    val context: Context,
    val giftGroups: List<GiftCategory>,
    val style: Int? = 1
) : PagerAdapter() {

    /**
     * Holds one GiftAdapter per created category page, in creation order; destroyItem removes the
     * view but not the entry.
     */
    private var giftAdapters = ArrayList<GiftAdapter>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int =
        giftGroups.size

    fun getSelectGift(i: Int): Gift? {
        var gift: Gift? = null
        runOnMainThread {
            gift = giftAdapters[i].selectGift
        }
        return gift
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pagerView = View.inflate(context, R.layout.item_vp_gift, null)
        val giftGroup = giftGroups[position]
        val vpGroup = pagerView.findViewById<ViewPager>(R.id.vp_gift)!!
        vpGroup.apply {
            // Keeps every inner page alive, e.g. 10 gifts gives a limit of 2, so grids for the
            // whole category exist for refreshGifts.
            offscreenPageLimit = (giftGroup.gifts.size + 7) / 8
        }
        val giftAdapter = GiftAdapter(
            context = vpGroup.context,
            gifts = giftGroup.gifts,
            style = style,
            giftGroupType = giftGroup.type
        )

        giftAdapters.add(giftAdapter)
        vpGroup.adapter = giftAdapter

        val mIndicator = pagerView.findViewById<CircleIndicator>(R.id.indicator)!!
        // Bound after the adapter is set so the indicator has pages to count.
        mIndicator.setViewPager(vpGroup)

        container.addView(pagerView)

        return pagerView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view == obj


    @SuppressLint("NotifyDataSetChanged")
    fun refreshGiftGirdAdapter(i: Int, gift: Gift) {
        runOnMainThread {
            // A count of 0 means none are left, so the gift leaves the selected grid's list and
            // the selection is cleared.
            if (gift.num == 0) {
                giftAdapters[i].selectGiftGirdAdapter?.data?.remove(gift)
                giftAdapters[i].selectGift = null
                giftAdapters[i].notifyDataSetChanged()
            }
            giftAdapters[i].selectGiftGirdAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshPackageGift(gifts: List<Gift>) {
        runOnMainThread {
            // Only the first category flagged isPackageGift is refreshed; if none is flagged,
            // nothing changes.
            val index = giftGroups.indexOfFirst { it.isPackageGift }
            if (index == -1) return@runOnMainThread
            // Each created page of the category takes its slice of the new list.
            giftAdapters[index].refreshGifts(gifts)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun refreshUsedDoubleCard(giftId: Int, useNum: Int) {
        runOnMainThread {
            val index = giftGroups.indexOfFirst { it.isPackageGift }
            if (index == -1) return@runOnMainThread
            val adapter = giftAdapters[index].selectGiftGirdAdapter?.data
            // Only the selected grid's list is searched, so a gift on another page gives -1 and
            // only triggers a redraw.
            val itemIndex = adapter?.indexOfFirst { it.gift_id ==  giftId} ?: -1

            if (itemIndex != -1) {
                adapter?.let {
                    // E.g. num 3 with useNum 1 leaves 2 and redraws; num 1 with useNum 1 gives 0,
                    // so the item is removed and the selection cleared.
                    val num = it[itemIndex].num - useNum
                    if (num > 0) {
                        it[itemIndex].num -= useNum
                        giftAdapters[index].notifyDataSetChanged()

                    } else {
                        it.removeAt(itemIndex)
                        giftAdapters[index].selectGift = null
                        giftAdapters[index].notifyDataSetChanged()
                    }
                }
            }

            giftAdapters[index].selectGiftGirdAdapter?.notifyDataSetChanged()
        }
    }
}
