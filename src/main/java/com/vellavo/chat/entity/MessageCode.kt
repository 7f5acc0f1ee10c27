/*
 * Pairs an integer code with a target user id string.
 */
package com.vellavo.chat.entity

data class MessageCode(
    val code: Int,
    val to_uid: String
){
    override fun toString(): String {
        return "LogData(code=$code, to_uid=$to_uid)"
    }
}
