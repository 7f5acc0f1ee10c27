/*
 * Holds the word, voice and video prices, each defaulting to 0.
 */
package com.vellavo.chat.entity

class PriceSettings(val word_price: Int = 0, val voice_price: Int = 0, val video_price: Int = 0)
