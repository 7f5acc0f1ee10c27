/*
 * Models one page of cash-out records, where has_more tells whether another page follows.
 */
package com.vellavo.chat.entity

data class CashResult(
    val data: List<Item>,
    val has_more: Boolean
) {
    /**
     * Each status and result code comes with its text.
     */
    data class Item(
        val user_id: String,    // 用户id
        val create_time: Long,  // 时间
        val integration: Float,
        val cash: Float,
        val status: Int,
        val status_str: String, // 状态描述
        val result: Int,
        val result_str: String, // 提现结果描述
    )
}
