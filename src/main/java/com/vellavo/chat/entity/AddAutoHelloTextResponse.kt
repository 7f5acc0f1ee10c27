/*
 * Gson response model that maps the JSON key greet_id onto greetId.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class AddAutoHelloTextResponse(
    @SerializedName("greet_id")
    val greetId: Int
)
