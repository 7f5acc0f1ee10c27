/*
 * Push notification payload for Gson, where @SerializedName maps keys such as initiator_id,
 * face_url, call_type, hang_up and lottery_data onto camelCase properties, while the rest keep
 * their snake_case JSON names.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

/**
 * When built in code, type defaults to 0 and head_data, call_data, hangUp, task and lotteryData
 * default to null, so callers pass only the nested objects they have.
 */
data class PushNotify (
    val type: Int = 0,
    val topic_id: Long,
    val destination: String,
    val title: String,
    val content: String,
    val tencent_id: String,
    val user_id: Int,
    val user_info: UserInfo?,
    val canShow: Boolean,
    val room: Int,
    @SerializedName("initiator_id")
    val initiatorId: Int,
    @SerializedName("face_url")
    val avatar: String,
    val nickname: String,
    val zego_room_id: String,
    @SerializedName("call_type")
    val callType: Int,
    val head_data: GiftMessage? = null,
    val call_data: OfflineInfo? = null,
    @SerializedName("hang_up")
    val hangUp: HangUp? = null,
    val task: PushTask? = null,
    @SerializedName("lottery_data")
    val lotteryData: PartyWinGiftEntity? = null,
)
