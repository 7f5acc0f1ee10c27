/*
 * Feed media item; only type 1 is a video, and null or other types are not.
 */
package com.vellavo.chat.entity

data class UserFeed(val image: String?, val cover: String?, val type: Int?) {

	val isVideo: Boolean
		get() = type == 1

}
