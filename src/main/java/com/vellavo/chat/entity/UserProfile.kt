/*
 * Maps a user profile from JSON through Gson's SerializedName keys and derives display values from
 * it: distance text, an income label, gender checks and an online flag.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

import java.util.Date

class UserProfile(
    @SerializedName("user_id")
    var id: Int = 0,
    @SerializedName("nick_name")
    var nick: String? = null,
    @SerializedName("image_url")
    var avatar: String? = null,
    @SerializedName("sexual")
    val role: String? = null,                     // 性别
    val age: Int? = null,
    val income: Int? = null,                    // 收入档位，1~6
    @SerializedName("height")
    val height: Int? = null,                     // 身高
    val profession: String? = null,                    // 职业介绍
    @SerializedName("introduction")
    var intro: String? = null,
    @SerializedName("distance_hide")
    var distanceHide: Int? = null,
    val city: String? = null,
    val distance: Int? = null,
    var accost: Boolean? = null,
    @SerializedName("last_login_time")
    val lastLoginTime: Int? = null
) {
    var isSayHiAnimating = false
    fun distanceHide(): Boolean {
        return distanceHide == 1
    }

    /**
     * Distance is in metres: 150000 gives 150km, 12345 gives 12.3km, 1500 gives 1.50km, 800 gives
     * 800m, and null, zero or negative gives an empty string.
     */
    fun distanceStr(): String {
        return  distance?.let {
            when {
                it > 100000 -> "${it / 1000}km"
                it > 10000 -> "${it / 1000}.${(it / 100) % 10}km"
                it > 1000 -> "${it / 1000}.${((it / 10) % 100).toString().padStart(2, '0')}km"
                it > 0 -> "${it}m"
                else -> ""
            }
        }.orEmpty()
    }
    /**
     * Income bands 1 to 6 map to fixed range labels; any other value or null yields an empty
     * string.
     */
    fun getIncomeStr(): String {
        return when (income) {
            1 -> "10万以下"
            2 -> "10万~20万"
            3 -> "20万~30万"
            4 -> "30万~50万"
            5 -> "50万~100万"
            6 -> "100万以上"
            else -> ""
        }
    }

    fun isAccost(): Boolean{
        return accost == true
    }

    fun isBoy(): Boolean{
        return role == "男"
    }

    fun isGirl(): Boolean{
        return role == "女"
    }

    private val ONLINE_TIME = 60 * 60 * 2
    /**
     * @return 是否在线
     */
    private var isOnline : Boolean? = null
    /**
     * Computed once from lastLoginTime as epoch seconds and then cached, so later calls ignore
     * elapsed time; online means a login under 7200 seconds ago, and a null time counts as 0,
     * which gives offline.
     */
    fun isOnline() : Boolean {
        return isOnline ?: run {
            val ofl = Date().time/1000 - (lastLoginTime ?:0)
            val status = ofl < ONLINE_TIME
            isOnline = status
            return status
        }
    }
}
