/*
 * Immutable violation record; initiator and responder default to 0 when omitted.
 */
package com.vellavo.chat.entity

data class OfflineInfo(
    val initiator:Int = 0,
    val responder:Int = 0,
    val violation_id:Int,
    val black_screen:Boolean,//是否启用黑屏
    val hang_up:Boolean//是否断开
)
