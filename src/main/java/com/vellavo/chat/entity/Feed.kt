/*
 * Holds one feed post together with its author's profile, filled from JSON by Gson through the
 * serialized names, and turns raw codes, distances and Unix-second timestamps into flags and
 * display text. Only isOnline keeps state: its first answer is cached in a private field, so later
 * calls return that answer even as time passes.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Feed(
    @SerializedName("dynamic_id") val id: Int,
    @SerializedName("content") val content: String?,
    val phone: String = "",
    @SerializedName("photos") val images: String,
    @SerializedName("feed_type") val mediumType: Int,
    @SerializedName("create_time") val time: Long,
    @SerializedName("recommend_time") val recommendTime: Long?,
    val distance: Int = 1000,
    val duration: Int,
    val sexual: String,
    val topics: List<Topic>?,

    @SerializedName("show_address") val showLocation: Int,
    val city: String?,
    val address: String,
    @SerializedName("latitude") val lat: Double?,
    @SerializedName("longitude") val lng: Double?,
    @SerializedName("like_count") var thumbCount: Int, //点赞数
    @SerializedName("commit_count") var commentCount: Int, //评论数
    @SerializedName("upvote_status") var thumbed: Boolean,

    @SerializedName("type") val visibility: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("nick_name") val userNick: String,
    @SerializedName("image_url") val userAvatar: String,
    @SerializedName("age") val userAge: Int,
    @SerializedName("constellation") val userConstellation: String,
    @SerializedName("vip_level") val userMemberLevel: Int,
    @SerializedName("touch_status") var userWatched: Boolean,

    var friend: Boolean = false,

    @SerializedName("user_status") var userStatus: Int? = 0,
    @SerializedName("last_login_time") val lastLoginTime: Int?,//最近登录时间
    @SerializedName("identity_status") val healthStatus: Int? = null,
    val goddess: Int? = null,//是否是女神 0不是 1是
    val real: Int? = null,//1真人
    val profession: String? = null,//职业
    val height: Int? = null,//身高
    val income: Int? = null,//收入
    val userCity: String? = null,//城市
    val userDistance: Int? = null,//距离
    var accost: Boolean = false,//是否招呼过
) {
    // Null means not yet computed. Being declared in the body, it is left out of the data class's
    // equals, hashCode and copy.
    private var isOnline: Boolean? = null

    fun isOnline(): Boolean {
        if (isOnline != null) return isOnline as Boolean
        val now = Date().time / 1000
        // Online means logged in within the last 1800 seconds; a null lastLoginTime counts as 0,
        // which gives false.
        val offline = now - (lastLoginTime ?: 0) < 60 * 30
        this.isOnline = offline
        return offline
    }

    // Each of these flags is true only for the code 1; null or any other value gives false.
    fun isIdentity() : Boolean {
        return healthStatus == 1
    }
    fun isGirl() : Boolean {
        return sexual == "女"
    }
    fun isReal() : Boolean {
        return real == 1
    }
    fun isGodness() : Boolean {
        return goddess == 1
    }

    fun getTimeStr(): String {
        var timeStr = ""
        try{
            if (lastLoginTime != null) {
                // Seconds since last login, e.g. t = 5400 skips the first two cases and yields
                // "1小时前" by integer division; months count as 30 days and years as 360.
                val t = System.currentTimeMillis() / 1000 - lastLoginTime
                timeStr = when{
                    t<=60 * 30 -> "在线"
                    t<60 * 60 -> "${t/60}分钟前"
                    t<60 * 60 * 24 -> "${t/60/60}小时前"
                    t<60 * 60 * 24 * 30 -> "${t/60/60/24}天前"
                    t<60 * 60 * 24 * 360 -> "${t/60/60/24/30}个月前"
                    else -> "${t/60/60/24/360}年前"
                }
            }
        }catch (e: Exception){ }
        return timeStr
    }

    // Codes 1 to 6 map to yearly income brackets; null or any other code gives an empty string.
    fun getIncomeStr(): String{
        return when(income){
            1 -> "10万以下"
            2 -> "10万~20万"
            3 -> "20万~30万"
            4 -> "30万~50万"
            5 -> "50万~100万"
            6 -> "100万以上"
            else -> ""
        }
    }

    // Gives "" unless neddHide is true. For example, 12345 m gives "12.3km", 2345 m gives "2.34km"
    // and 150000 m gives "150km". A distance of 0 or less gives "", and the city is returned only
    // when userDistance is null.
    fun distanceStr(neddHide: Boolean = false): String? {
        if(!neddHide) return ""
        var resStr: String? = ""
        if(userDistance != null) {
            resStr = when {
                userDistance > 1000 * 100 -> "${userDistance/1000}km"
                userDistance > 1000 * 10 -> "${userDistance/1000}.${(userDistance/100)%10}km"
                userDistance > 1000 * 1 -> "${userDistance/1000}.${"%02d".format((userDistance/10)%100)}km"
                userDistance > 0 -> "${userDistance}m"
                else -> resStr
            }
            if(resStr != null) return resStr
        }
        return userCity
    }
}
