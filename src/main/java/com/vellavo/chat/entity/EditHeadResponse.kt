/*
 * Gson maps the JSON key image_url onto avatar; both fields may be null.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class EditHeadResponse(
    @SerializedName("image_url") val avatar: String?,
    val status: Int?)
