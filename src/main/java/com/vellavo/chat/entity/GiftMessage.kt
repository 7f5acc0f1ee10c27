/*
 * Builds the chat text shown for a gift event, with Gson mapping the JSON field names onto the
 * properties. getGiftStr picks one of three texts. For type 0 with no coin value, it writes a line
 * saying the sender gives the recipient a number of a gift. For type 0 with a nonzero coin value,
 * it announces the multiplier and the coins won. For any other type, it shows the raw message. The
 * gift name, multiplier and coin parts each get their own colour span.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class GiftMessage(
    @SerializedName("sender_id")
    val senderId: Long = 0,
    @SerializedName("send_name")
    val sender: String = "",
    @SerializedName("send_sexual")
    val sexual: String = "",
    @SerializedName("send_age")
    val age: Int = 0,
    @SerializedName("send_image_url")
    val avatar: String = "",
    @SerializedName("recipient_id")
    val recipientId: Long = 0,
    @SerializedName("recipient_name")
    val recipient: String = "",
    @SerializedName("gift_name")
    val giftName: String = "",
    @SerializedName("gift_num")
    val giftNum: Int = 1,
    val message: String? = null,
    val type: Int = 0,
    val blind_gift_coin: Int?,
    val blind_gift_double: Int?
) {

    fun getGiftStr(): CharSequence {
        val cs = SpannableStringBuilder()
        if (type == 0) {
            // A null coin value and 0 both take the plain-gift branch.
            if (blind_gift_coin == null || blind_gift_coin == 0) {
                cs.append(sender)
                // With giftNum 3 this appends " 3个 " after the recipient's name.
                cs.append(" 送 ").append(recipient).append(" " + giftNum + "个 ")
                var itemStr = SpannableString(giftName)
                // The span covers the whole gift name. Because it is INCLUSIVE_EXCLUSIVE, text
                // appended after it stays uncoloured.
                itemStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFA14B")),
                    0,
                    itemStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                cs.append(itemStr)
                cs.append(" " + "掌声祝贺\uD83D\uDC4F")
                return cs
            } else {
                cs.append(sender)
                cs.append(" 抽取").append("${giftName}时，赢得")
                // With multiplier 2 and coin 100, the text ends "2倍奖励，中奖100金币！", and both numeric
                // parts are coloured.
                var itemStr = SpannableString("${blind_gift_double}倍奖励")
                itemStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFA14B")),
                    0,
                    itemStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                cs.append(itemStr)
                cs.append("，中奖")
                // A new SpannableString is used, so the coin part gets its own separate span.
                itemStr = SpannableString("${blind_gift_coin}金币")
                itemStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFA14B")),
                    0,
                    itemStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                cs.append(itemStr)
                cs.append("！")
                return cs
            }
        } else
            cs.append(message ?: "")
        return cs
    }
}
