/*
 * Holds a bank account number and name, both nullable.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class BankInfo(
    @SerializedName("bank_num")
    var bankNum: String?,
    @SerializedName("bank_name")
    val bankName: String?
)
