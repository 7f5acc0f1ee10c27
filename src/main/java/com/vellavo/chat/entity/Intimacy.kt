/*
 * Holds an intimacy value and call and price flags. Each flag counts as true only when it is
 * exactly 1, so null is false. setSweet replaces the value and updateSweet adds a delta, treating
 * a missing value as 0. Both ignore a null argument.
 */
package com.vellavo.chat.entity

import java.math.BigDecimal

data class Intimacy(
    // 亲密度
    var intimacy: Float?,
    // 是否可以拨打视频通话 0：不可以。 1：可以
    val callQualified: Int?,
    // 显示视频价格 0: 不显示  1:显示
    val showPrice:Int?,
    val intimacyThreshold: Int?,    // 打视频的亲密度阈值
) {
    fun canCall(): Boolean{
        return callQualified != null && callQualified == 1
    }

    fun canShowPrice(): Boolean {
        return showPrice != null && showPrice == 1
    }

    /**
     * Rounds half-up to one decimal through the float's string, so 3.25f gives "3.3℃" and null or
     * 0 gives "0℃".
     */
    fun getSweetStr(): String = "${intimacy.run{
        if(this == null || this == 0f)
            return@run 0
        return@run BigDecimal(this.toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
    } }℃"

    fun setSweet(sweet: Float?){
        if(sweet == null) return
        intimacy = sweet
    }

    fun updateSweet(deltaSweet: Float?){
        if(deltaSweet == null) return
        intimacy = (intimacy ?: 0f) + deltaSweet
    }
}
