/*
 * Gson maps the JSON keys type, photo and create_time onto author, medium and time.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class Post(@SerializedName("type") val author: Int, val content: String, @SerializedName("photo") val medium: String?, @SerializedName("create_time") val time: Long)
