/*
 * Gson maps the upload_client_debugger_log key into status, and date may be null.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class ZegoLogData(
    @SerializedName("upload_client_debugger_log")
    val status: Int,
    val date: String?,
)
