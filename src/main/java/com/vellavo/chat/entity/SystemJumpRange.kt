package com.vellavo.chat.entity

/**
 * {
 *     "index": 0,
 *     "offset" : 0
 * }
 */
data class SystemJumpRange(
    val index: Int?,
    val offset: Int?
)
