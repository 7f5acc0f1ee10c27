/*
 * Carries the face verification parameters, which Gson maps to their JSON keys.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

/**
 * The names differ from the keys: order comes from agreementNo, and the openApi prefix is dropped.
 */
class FaceVerifyParams(
    @SerializedName("faceId") val faceId: String,
    @SerializedName("agreementNo") val order: String,// 订单号
    @SerializedName("openApiNonce") val nonce: String,// 随机字符串
    @SerializedName("openApiUserId") val userId: String, // openApi用户ID
    @SerializedName("openApiSign") val sign: String // 签名
)
