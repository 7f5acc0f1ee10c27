/*
 * Holds one user entry's id, create_time, nickname, image URL and tencent_id, renamed from
 * snake_case JSON keys; all nullable.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class BlackUser(
    @SerializedName("user_id")
    val id: Int?,
    @SerializedName("create_time")
    val createTime: Long?,
    @SerializedName("nick_name")
    val nickname: String?,
    @SerializedName("image_url")
    val avatar: String?,
    @SerializedName("tencent_id")
    val tencentId: String?
)
