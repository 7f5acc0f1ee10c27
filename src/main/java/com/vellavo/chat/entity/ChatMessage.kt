/*
 * Carries one chat message decoded by Gson, with a numeric type and optional nested payloads for
 * welcome, tip, gift, lottery and red packet events. Two helpers build payloads locally.
 * fillRedPacket copies the top-level redPacketId into a new RedPacket, so that id must be set
 * first. fillGroupGift marks the message as type 1 and stamps the gift with the given sender and
 * the session user as receiver.
 */
package com.vellavo.chat.entity

import app.session.UserSession
import com.google.gson.annotations.SerializedName

class ChatMessage {

	/**
	 * Stays -1 unless the JSON supplies a type or fillGroupGift sets one.
	 */
	var type = -1
	var message: String? = null
	var coin: Int = 0
	var content: String? = null
	@SerializedName("outer_show")
	var outerContent: String? = null
	var user: UserInfo? = null
	@SerializedName("red_packet_id")
	var redPacketId = ""

	var welcome: Welcome? = null

	var tip: Tip? = null

	//礼物
	var gift: Gift? = null

	var lottery: Lottery? = null

	//红包
	var redPacket: RedPacket? = null

	//领取红包
	var getPacket: GetPacket? = null

	//红包信息
	inner class RedPacket {
		@SerializedName("packetId")
		var redPacketId: String = ""

		var familyId = 0L

		var senderId = 0L
	}

	/**
	 * Replaces any existing redPacket; the family and sender come from the arguments.
	 */
	fun fillRedPacket(familyId: Long, senderId: Long) {
		redPacket = RedPacket()
			.apply {
				redPacketId = this@ChatMessage.redPacketId
				this.familyId = familyId
				this.senderId = senderId
			}
	}

	//领取红包信息
	inner class GetPacket {
		@SerializedName("packetId")
		var redPacketId: String = ""

		var coin = 0
		@SerializedName("first_id")
		var firstId: Long = 0
		@SerializedName("first_name")
		var firstName: String = ""
		@SerializedName("second_id")
		var secondId: Long = 0
		@SerializedName("second_name")
		var secondName: String = ""
		@SerializedName("family_name")
		var familyName: String = ""
	}

	//礼物信息
	fun fillGroupGift(gift: Gift, firstUser: UserInfo?): ChatMessage {
		this.type = 1
		this.gift = gift
		// A missing user or id falls back to 0 and empty strings, so these gift fields always get
		// a value.
		gift.firstId = firstUser?.id?.toLong() ?: 0L
		gift.firstName = firstUser?.nick ?: ""
		gift.firstAvatar = firstUser?.avatar ?: ""
		// The receiver is whoever is logged in at the moment this runs.
		gift.secondId = UserSession.user?.id?.toLong() ?: 0L
		gift.secondName = UserSession.user?.nick ?: ""
		return this
	}

	//抽奖信息
	data class Lottery(val user_id: Int, val nick_name: String, val coin: Int, val blind_multiple: Int, val gift_name: String)

	inner class Welcome {
		@SerializedName("first_id")
		var firstId: Long = 0

		var visitor = 0

		@SerializedName("first_name")
		var firstName: String = ""

		@SerializedName("family_name")
		var familyName: String = ""
	}

	inner class Tip {
		var message: String? = ""
		val range: SystemJumpRange? = null
		var tip_type: Int? = 0
		@SerializedName("feedback_id")
		var feedbackId: Int? = null
		val link: String? = null
		val link_title: String? = null
	}
}
