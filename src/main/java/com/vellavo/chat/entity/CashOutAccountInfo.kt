/*
 * Holds cash-out payee details; every field, including tax, may be null.
 */
package com.vellavo.chat.entity

data class CashOutAccountInfo(
    val name: String?,
    val wx_nick_name: String?,
    val wx_openid: String?,
    val alipay_account: String?,
    val tax: Double?
)
