/*
 * One lazily built instance serves every caller, so the category cache is shared across screens
 * for the whole process. Both loads report a failure only through an error toast and never through
 * the callback, so a caller that is waiting gets no call on failure. The backpack result also
 * updates the cached categories when they exist.
 */
package app.session

import app.util.mapHttpResult
import app.util.showErrorToast
import com.vellavo.chat.entity.Gift
import com.vellavo.chat.entity.GiftCategory
import com.vellavo.chat.entity.NamedNumber
import com.vellavo.sx.http.ApiClient

/**
 * Gift list for the gift sheet: the categories (getGiftList, api/wares/v1/gift), kept after the
 * first successful load, and the backpack stock (getGiftKnapsack, api/wares/v1/gift-knapsack),
 * always loaded fresh because sending changes it. Also the send counts the count popup offers.
 */
class GiftRepository private constructor() {

    companion object {
        /**
         * The lazy delegate locks by default, so concurrent first accesses still get the same
         * instance.
         */
        val instance: GiftRepository by lazy { GiftRepository() }
    }

    /** Counts offered on every tab but tab 1. */
    val defaultGreetings: List<NamedNumber> = listOf(
        NamedNumber(1, "一心一意"),
        NamedNumber(10, "十全十美"),
        NamedNumber(66, "六六大顺"),
        NamedNumber(99, "长长久久"),
        NamedNumber(188, "要抱抱"),
        NamedNumber(520, "我爱你"),
        NamedNumber(1314, "一生一世"),
    )

    /** Counts offered on tab 1: the small ones only. */
    val otherGreetings: List<NamedNumber> = listOf(
        NamedNumber(1, "一心一意"),
        NamedNumber(10, "十全十美"),
        NamedNumber(66, "六六大顺"),
        NamedNumber(99, "长长久久"),
    )

    /**
     * Stays null until a load succeeds, so after a failed load the next call sends the request
     * again.
     */
    private var categories: List<GiftCategory>? = null

    /** Calls [callback] on the main thread with the categories; a failed load shows a toast. */
    fun getGiftsAsync(callback: (List<GiftCategory>) -> Unit) {
        // A cached list answers synchronously, before this method returns, unlike the network
        // path.
        categories?.let {
            callback(it)
            return
        }
        ApiClient.apiService.getGiftList().mapHttpResult().subscribe(
            { list: List<GiftCategory> ->
                categories = list
                callback(list)
            },
            { throwable: Throwable? -> showErrorToast(throwable, "获取礼物列表失败") })
    }

    /** Loads the backpack stock and keeps it in the cached backpack category too. */
    fun fetchPackageGifts(callback: (List<Gift>) -> Unit) {
        // If the categories are not loaded yet, or none is the backpack, only the callback
        // receives the stock.
        ApiClient.apiService.getGiftKnapsack().mapHttpResult().subscribe(
            { gifts: List<Gift> ->
                categories?.firstOrNull { it.isPackageGift }?.gifts = gifts
                callback(gifts)
            },
            { throwable: Throwable? -> showErrorToast(throwable, "获取背包礼物失败") })
    }
}
