/*
 * Coin package with tag and sale price; product_id is read from key id.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class ProductItem(
    val coins: Int?,
    val tag: String?,
    val sale_price: Float?,
    @SerializedName("id")
    val product_id: Int?,
    val extra: Int?
)
