/*
 * Groups gifts under a named category whose numeric type selects one of four kinds.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class GiftCategory {
    /**
     * 1 甜蜜礼物 4 VIP2礼物 5 VIP3礼物 6 背包礼物
     */
    var type = 0
    @SerializedName("gift") var gifts: List<Gift> = emptyList()
    var name = ""

    /**
     * Each flag compares type with one code listed above, so any other code makes all four flags
     * false.
     */
    val isSweetGift: Boolean
        get() = 1 == type

    val isVip2Gift: Boolean
        get() = 4 == type

    val isVip3Gift: Boolean
        get() = 5 == type

    val isPackageGift: Boolean
        get() = 6 == type

}
