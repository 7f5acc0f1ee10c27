/*
 * Mutable holder of device and network details; every field is nullable and starts as null, so
 * callers set only what they know.
 */
package com.vellavo.chat.entity

/**
 *  新设备信息
 */
class DeviceInfo2 {
    var deviceName: String? = null
    var deviceType: String? = null
    var agent: Int? = null
    var root: Int? = null
    var simulator: Int? = null
    var sysVersion: String? = null
    var language: String? = null
    var otherParam: String? = null
    var trafficIp: String? = null//流量IP
    var wifiAddr: String? = null//WiFIIP
    var wifiName: String? = null//WiFi名称
    var operator: String? = null//运营商
}
