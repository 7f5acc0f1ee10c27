/*
 * Extends UserInfo with the last chat time and a mutable free_warm flag.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class ChatState(
    @SerializedName("last_chat_time")
    val lastChatTime: Long = 0,
    @SerializedName("free_warm")
    var freeWarm: Boolean = false
): UserInfo()
