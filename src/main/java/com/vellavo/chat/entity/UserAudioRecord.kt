/*
 * Call record for another user, decoded by Gson.
 */
package com.vellavo.chat.entity

import app.util.formatMessageTime
import com.google.gson.annotations.SerializedName
import java.util.Date

data class UserAudioRecord(
	@SerializedName("user_id")
	val userId: Long,
	@SerializedName("nick_name")
	val nickname: String,
	@SerializedName("image_url")
	val avatar: String,
	@SerializedName("last_login_time")
	val lastLoginTime: Long,
	val age: Int,
	@SerializedName("sexual")
	val sex: String,
	val status: Int,
	@SerializedName("create_time")
	val createTime: Long
) {
	val time: String
		get() = formatMessageTime(createTime)

	/**
	 * Treats lastLoginTime as epoch seconds; a login 1,000 seconds ago counts as online, 1,800
	 * does not.
	 */
	val isOnline: Boolean
		get() = Date().time / 1000 - lastLoginTime < 30 * 60

	/**
	 * Status 0 gives the missed-call label; any other value gives the connected label.
	 */
	fun statusText(): String = if (status == 0) "未接来电" else "已通话"
}
