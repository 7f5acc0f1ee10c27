/*
 * Maps stop_send_message and stop_pull_message onto girlAutoGreet and boyAutoGreet, both
 * defaulting to 0.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class AutoGreetConfig(
    @SerializedName("stop_send_message")
    val girlAutoGreet: Int = 0,
    @SerializedName("stop_pull_message")
    val boyAutoGreet: Int = 0
)
