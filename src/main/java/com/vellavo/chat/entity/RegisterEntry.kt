/*
 * Gson model holding the registration URL sent under register_url.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class RegisterEntry ( @SerializedName("register_url")
 val registerUrl: String?
){
    override fun toString(): String {
        return "DJKEntiy(registerUrl=$registerUrl)"
    }

}
