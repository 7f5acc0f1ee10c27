/*
 * Holds one page of invited users, each with id, nickname, image, sexual value and create_time;
 * has_more says whether another page follows.
 */
package com.vellavo.chat.entity

data class InviterPage(
    val data: List<InviterItem>,
    val has_more: Boolean
) {
    override fun toString(): String {
        // The printed label is InviterBean rather than the class name.
        return "InviterBean(data=$data, has_more=$has_more)"
    }

    data class InviterItem(
        val user_id: Int,
        val nick_name: String,
        val image_url: String,
        val sexual: String,
        val create_time: Long
    ) {
        override fun toString(): String {
            return "Item(user_id=$user_id, nick_name=$nick_name, image_url=$image_url, sexual=$sexual, create_time=$create_time)"
        }
    }
}
