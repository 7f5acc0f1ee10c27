/*
 * Mutable location snapshot with nullable coordinates and address parts; mockLocation defaults to
 * null, and toString prints under the name MyAddress.
 */
package com.vellavo.chat.entity

data class UserLocation(
        var latitude: Double?, var longitude: Double?,
        var province: String?, var city: String?, var address: String?,
        var mockLocation: Boolean? = null
) {

        override fun toString(): String {
                return "MyAddress(latitude=$latitude, longitude=$longitude, province=$province, city=$city, address=$address, mockLocation=$mockLocation)"
        }
}
