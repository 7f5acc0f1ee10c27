/*
 * Events a ZEGO call room reports to its listener: token expiry, being kicked out, device and
 * publish failures, streams added or removed, network quality on each side, users entering or
 * leaving, and remote camera changes.
 */
package com.vellavo.thirdparty.zego

interface IZEGOMatchListener {
    fun onTokenWillExpire(roomId: String, remainTime: Int)

    fun onKickOut(roomId: String?)

    fun onDeviceError(roomId: String)

    fun onPublishStreamFail(roomId: String, streamId: Int)

    /* 流该回调、视频流 */
    fun onMediaStreamIncrease(roomId: String, streamId: List<String>)

    fun onMediaStreamReduce(roomId: String, streamId: List<String>)

    /* 网络状态 */
    fun onOtherNetworkQuality(isGood: Boolean)

    fun onMineNetworkQuality(isGood: Boolean)

    /* 用户进出房间 */
    fun onUserExit(roomId: String, userId: List<String>)

    fun onUsersEnter(roomId: String, userId: List<String>)

    /**
     * userId has a default value, so callers may leave it out.
     */
    fun onUserEnterRoomFail(userId: String = "")

    fun onMyselfEnterRoomSuccess()

    fun onRemoteCameraChanged(roomId: String?, isVisible: Boolean)
}
