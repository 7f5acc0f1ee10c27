package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * greetId is a non-null Int with no default, so one is always required.
 */
data class AddAutoHelloTextResponse(
    @c_2("greet_id")
    val greetId: Int
)
