/*
 * A greeting's id, text and greet_type, with duration defaulting to 0.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class GreetTemplate(
    val id: Int,
    val content: String,
    @SerializedName("greet_type")
    val type: Int,
    val duration: Int = 0
)
