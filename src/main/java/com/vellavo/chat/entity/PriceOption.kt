/*
 * Immutable price choice whose coin, title and charm level may all be null.
 */
package com.vellavo.chat.entity

data class PriceOption(val coin:Int?,
                       val title:String?,
                       val charm_level:Int?){
}
