/*
 * Mutable holder for device identifiers and user agent, all null until set; toString labels itself
 * OcpcParams.
 */
package com.vellavo.chat.entity

class DeviceInfo {
    var imei: String?=null
    var androidId: String?=null
    var osVersion: String?=null
    var oaid: String?=null
    var ua: String?=null

    override fun toString(): String {
        return "OcpcParams(imei=$imei, androidId=$androidId, osVersion=$osVersion, ua=$ua, oaid=$oaid)"
    }
}
