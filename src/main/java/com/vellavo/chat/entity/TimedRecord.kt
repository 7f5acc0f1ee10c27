/*
 * Immutable record of a date, time, numeric amount and source, every field defaulted.
 */
package com.vellavo.chat.entity

class TimedRecord(
    val date:String = "",
    val time:String ="",
    val num:Double = 0.0,
    val source:String = ""
)
