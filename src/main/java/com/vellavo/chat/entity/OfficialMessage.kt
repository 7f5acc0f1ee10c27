/*
 * Immutable message record read by Gson, which maps the JSON keys create_time and topic_id onto
 * camelCase fields; the overridden toString prints every field under the name Official.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class OfficialMessage(val id:Long, val type:Int,
                           @field:SerializedName("create_time") val createTime:Long,
                           val cover:String, val content:String,
                           val destination:String, val title:String,
                           @field:SerializedName("topic_id") val topicId:String) {
    override fun toString(): String {
        return "Official(id=$id, type=$type, createTime=$createTime, cover=$cover, content=$content, destination=$destination, title=$title, topicId=$topicId)"
    }

}
