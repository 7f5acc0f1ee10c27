/*
 * A guard user record parsed by Gson from the wire names shown; Kotlin callers that omit needsCoin
 * get 99.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class UserAngel(
    @SerializedName("guard_user") val id: Int,
    @SerializedName("image_url") val avatar: String? = "",
    @SerializedName("nick_name") val nickname: String? = "",
    @SerializedName("sexual") val sex: String? = "",
    @SerializedName("guard_coin") val needsCoin: Int? = 99,
)
