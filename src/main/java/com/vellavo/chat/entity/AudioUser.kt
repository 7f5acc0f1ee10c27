/*
 * Holds a call peer's profile as Gson parses it from snake_case JSON keys, with every field
 * nullable so that absent keys stay null. The flag helpers count an Int field as true only when it
 * equals 1. convertToUser and fillByUser copy profile data to and from UserInfo.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class AudioUser(
    @SerializedName("user_id")
    var id: Int? = null,
    @SerializedName("tencent_id")
    var tencentId: String? = null,
    @SerializedName("nick_name")
    var nick: String? = null,
    @SerializedName("image_url")
    var avatar: String? = null,
    @SerializedName("sexual")
    var role: String? = null,
    @SerializedName("word_price")
    var wordPrice: Int? = null,
    @SerializedName("voice_price")
    var voicePrice: Int? = null,
    @SerializedName("video_price")
    var videoPrice: Int? = null,
    var intimacy: Float? = null,
    var age: Int? = null,
    var city: String? = null,
    var real: Int? = null,
    var charge: Int? = null,
    @SerializedName("new_version")
    var newVersion: Int? = null,
    @SerializedName("close_camera")
    val closeCamera: Int? = null,
    @SerializedName("push_black_image")
    val pushBlackImage: Int? = null,
    val sendEndCallActionToMe: Int? = null,
) {
    /**
     * Each check is true only on an exact match; null or any other value, such as 0 or 2, gives
     * false.
     */
    fun isBoy(): Boolean = role != null && role == "男"
    fun isGirl(): Boolean = role != null && role == "女"
    fun isCharge(): Boolean = charge != null && charge == 1
    fun isNewVersion(): Boolean = newVersion != null && newVersion == 1
    fun isCloseCamera(): Boolean = closeCamera != null && closeCamera == 1
    fun isPushBlackImage(): Boolean = pushBlackImage != null && pushBlackImage == 1

    /**
     * 此变量为 1 时，
     * 需给自己发送最后通话时长
     */
    fun needSendCallDuration(): Boolean = sendEndCallActionToMe != null && sendEndCallActionToMe == 1

    /**
     * Turns null into 0, 0F or an empty string for id through city, while real and the three
     * prices pass through as they are, possibly null.
     */
    fun convertToUser(): UserInfo = UserInfo(
        id = id ?: 0,
        tencentId = tencentId ?: "",
        nick = nick ?: "",
        avatar = avatar ?: "",
        role = role ?: "",
        intimacy = intimacy ?: 0F,
        age = age ?: 0,
        city = city ?: "",
        real = real,
        wordPrice = wordPrice,
        voicePrice = voicePrice,
        videoPrice = videoPrice,
    )

    /**
     * Overwrites these twelve fields in place and returns this for chaining, and a null userInfo
     * sets all twelve to null. charge and newVersion keep their values, as do the val flags, which
     * cannot be reassigned.
     */
    fun fillByUser(userInfo: UserInfo?): AudioUser {
        this.id = userInfo?.id
        this.tencentId = userInfo?.tencentId
        this.nick = userInfo?.nick
        this.avatar = userInfo?.avatar
        this.role = userInfo?.role
        this.wordPrice = userInfo?.wordPrice
        this.voicePrice = userInfo?.voicePrice
        this.videoPrice = userInfo?.videoPrice
        this.intimacy = userInfo?.intimacy
        this.age = userInfo?.age
        this.city = userInfo?.city
        this.real = userInfo?.real
        return this
    }
}
