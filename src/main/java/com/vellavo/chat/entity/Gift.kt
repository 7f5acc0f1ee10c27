/*
 * Represents one gift as parsed by Gson, with the sender and receiver details, count, display size
 * and lucky-gift data. JSON keys toUserId, toUserNick and toUserAvatar fill the first* fields;
 * senderId, senderNick and senderAvatar fill the second* fields.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName
import app.util.formatTimestamp

data class Gift(
    @SerializedName("gift_id") var gift_id: Int = 0,
    @SerializedName("gift_name") val gift_name: String = "",
    val coin: Int = 0,
    @SerializedName("sale_coin") val sale_coin: Int = 0,
    val url: String = "public/gift/pic/posche.svga",
    val icon: String = "",
    var num: Int = 1,
    var size: String = "",
    @SerializedName("toUserId") var firstId: Long = 0,
    @SerializedName("toUserNick") var firstName: String = "",
    @SerializedName("toUserAvatar") var firstAvatar: String = "",
    @SerializedName("senderId") var secondId: Long = 0,
    @SerializedName("senderNick") var secondName: String = "",
    @SerializedName("senderAvatar") var secondAvatar: String? = null,
    @SerializedName("gift_num") val luckGiftNum: Int = 0,
    //幸运礼物的生成时间
    @SerializedName("create_time") val luckGiftCreateTime: Long = 0,
    //幸运礼物倍率列表
    @SerializedName("lottery_info") var multipleList: List<Int>? = null
) {
    /**
     * The match is exact and case-sensitive, so the default empty size counts as not full screen.
     */
    fun isFullScreen(): Boolean {
        return "FULL_SCREEN" == size
    }

    /**
     * Formats the raw creation time with a fixed pattern, even when it is the default zero.
     */
    fun getLuckGiftCreateTimeText() : String{

        return formatTimestamp(luckGiftCreateTime, "yyyy-MM-dd HH:mm:ss")
    }
}
