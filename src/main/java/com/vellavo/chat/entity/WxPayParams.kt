/*
 * Payment parameters read by Gson; the key package maps to packages because package is a Kotlin
 * keyword.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class WxPayParams(
    val appid: String,
    val noncestr: String,
    val out_trade_no: String,
    @SerializedName("package") val packages: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
