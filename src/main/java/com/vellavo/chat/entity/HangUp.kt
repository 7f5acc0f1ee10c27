/*
 * Holds who initiated a hang-up, decoded from "initiator"; defaults to 0.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class HangUp(@SerializedName("initiator") val initiator: Int = 0)
