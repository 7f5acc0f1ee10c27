/*
 * Immutable record pairing a user with gift, coin, image and multiple values.
 */
package com.vellavo.chat.entity

data class PartyWinGiftEntity(
    val user_id:Int,
    val nick_name:String,
    val coin:Int,
    val image_url:String,
    val gift_name:String,
    val blind_multiple:Int
)
