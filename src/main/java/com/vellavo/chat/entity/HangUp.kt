package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * initiator defaults to 0 when not supplied.
 */
data class HangUp(@c_2("initiator") val initiator: Int = 0)
