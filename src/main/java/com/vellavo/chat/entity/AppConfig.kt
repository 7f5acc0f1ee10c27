/*
 * Configuration model carrying one nullable integer, match_switch, kept as it is named.
 */
package com.vellavo.chat.entity

data class AppConfig(
    val match_switch: Int?
)
