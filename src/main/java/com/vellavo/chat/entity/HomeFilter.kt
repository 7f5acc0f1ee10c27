/*
 * Holds optional home-list filter values: an age string and a hide-greeted flag.
 */
package com.vellavo.chat.entity

data class HomeFilter(val age: String? = null,  // 筛选参数之一字段，
                      val notShowHasSayHello: Boolean? = false) // 筛选参数之一字段，
