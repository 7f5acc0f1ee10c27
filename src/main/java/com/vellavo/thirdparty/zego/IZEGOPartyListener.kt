/*
 * Events a ZEGO party room reports to its listener: users joining or leaving, the room's head
 * count, barrage messages, who is speaking and how loudly, microphone switches, and custom command
 * strings.
 */
package com.vellavo.thirdparty.zego

interface IZEGOPartyListener {
    /* 用户进出房间 */
    fun userIn(userId: List<String>)

    fun userOut(userId: List<String>)

    /* 房间内人数 */
    fun roomUserCount(userCount: Int)

    /* 弹幕 */
    fun barrageList(barrageList: List<String>)

    /* 用户说话状态 */
    fun userVoiceIn(userId: List<String>)

    fun userVoiceLevel(userId: String, level: Float)

    fun userVoiceOut(userId: List<String>)

    /* 对麦的操作 */
    fun micStatusChange(userId: String, onOff: Boolean)

    /* 自定义信令 */
    fun customCommand(commandContent: String)
}
