/*
 * Holds one page of benefit records, each pairing a user's id, nickname and image with a profit
 * string; has_more says whether another page follows.
 */
package com.vellavo.chat.entity

data class InviterBenefitsPage(
    val data: List<InviterBenefitItem>,
    val has_more: Boolean
) {
    override fun toString(): String {
        return "InviterBenefits(data=$data, has_more=$has_more)"
    }

    data class InviterBenefitItem(
        val user_id: Int,
        val nick_name: String,
        val image_url: String,
        val profit: String
    ) {
        override fun toString(): String {
            return "Item(user_id=$user_id, nick_name=$nick_name, image_url=$image_url, profit=$profit)"
        }
    }
}
