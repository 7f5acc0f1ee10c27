/*
 * Immutable update details; isAudit defaults to false and voice_room to 0.
 */
package com.vellavo.chat.entity

class UpdateInfo(val content: String, val url: String, val renewal: Boolean, val version: String, val isAudit: Boolean = false, val voice_room: Int = 0)
