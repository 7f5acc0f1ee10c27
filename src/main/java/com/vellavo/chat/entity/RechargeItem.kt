/*
 * Describes one recharge option with its money value and points.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * value maps to money and integration maps to points; all fields default to 0.
 */
class RechargeItem(
    val id: Int = 0,
    val type: Int = 0,
    @SerializedName("value") val money: Int = 0,
    @SerializedName("integration") val points: Int = 0
) : Serializable {
    /**
     * Only type 1 counts as a money change, so the default type 0 returns false.
     */
    fun isMoneyChange(): Boolean {
        return type == 1
    }
}
