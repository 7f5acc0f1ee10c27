/*
 * Wraps a timestamp, parsed as a Double rather than a Long.
 */
package com.vellavo.chat.entity

data class SyncTimeBean(
    val timestamp: Double
)
