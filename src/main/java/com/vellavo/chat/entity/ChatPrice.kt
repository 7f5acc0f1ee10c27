/*
 * Holds the per-message chat prices and the auto-greet flag, read by Gson under snake_case keys.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

/**
 * Each value is a nullable Int that defaults to 0.
 */
data class ChatPrice(
    @SerializedName("word_price") val textPrice: Int? = 0,
    @SerializedName("voice_price") val voicePrice: Int? = 0,
    @SerializedName("video_price") val videoPrice: Int? = 0,
    @SerializedName("online_auto_greet") val isAutoHello: Int? = 0
)
