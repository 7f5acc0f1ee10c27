/*
 * Pairs a feed post's details with a user's profile and a creation time.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps dynamic_id to feedId and photos to feedMedium, which is a single string rather than a
 * list.
 */
data class Thumb(
    val id: Long,
    @SerializedName("dynamic_id") val feedId: Long,
    @SerializedName("feed_type") val mediumType: Int?,
    @SerializedName("photos") val feedMedium: String?,

    @SerializedName("image_url") val userAvatar: String,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("nick_name") val userNick: String,
    @SerializedName("user_vip_level") val userLevel: Int?,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("dynamic_content") val feedContent: String?,
    val real: Int?
)
