package com.vellavo.chat.entity

import W4.c_2

/**
 * initiator defaults to 0 when not supplied.
 */
data class HangUp(@c_2("initiator") val initiator: Int = 0)
