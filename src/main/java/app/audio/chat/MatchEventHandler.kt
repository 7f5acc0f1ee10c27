/*
 * Handles ZEGO match-room callbacks by driving CallManager and ZEGOEngineManager. When users
 * enter, the status becomes CALLING, waiting stops and the first user becomes the peer. Publishing
 * is deferred through startWithTimeout(2) and then fetchCallTarget, after which the timer starts,
 * the stream publishes and the audio or video screen opens. Exit, kick-out, publish failure and
 * device errors end the match or the call.
 */
package app.audio.chat

import app.lifecycle.ActivityTracker
import app.util.parsePiDanId
import app.util.reportEvent
import app.util.toast.showToastMessage
import com.vellavo.sx.ui.message.chat.audioVideo.AudioChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.VideoChatActivity
import com.vellavo.thirdparty.zego.IZEGOMatchListener
import com.vellavo.thirdparty.zego.ZEGOEngineManager
import android.widget.Toast

class MatchEventHandler : IZEGOMatchListener {
    override fun onUserEnterRoomFail(msg: String) {
        CallManager.finishCall(false, msg)
    }

    override fun onMyselfEnterRoomSuccess() {
    }

    override fun onMediaStreamIncrease(roomId: String, streamList: List<String>) {
        // first() throws on an empty list. Playback and the stream check run only when streamId is
        // non-empty.
        CallManager.streamIdStatic = streamList.first()
        if (CallManager.streamId.isNotEmpty()) {
            ZEGOEngineManager.startPlayStream(
                CallManager.streamId,
                CallManager.remoteView
            )
            if (CallManager.isVideoCall) {
                // The stream check receives buildRoomKey(roomId), the same key startPublish
                // publishes under, not a raw stream id.
                CallManager.checkVideoStream(CallManager.roomIdValue, CallManager.buildRoomKey(roomId))
            } else {
                CallManager.checkStream(CallManager.roomIdValue, CallManager.buildRoomKey(roomId))
            }
        }
    }

    override fun onMineNetworkQuality(islittleQuality: Boolean) {
        if (islittleQuality) {
            CallManager.startMyBadNet(2)
        } else {
            CallManager.stopMyBadNet()
        }
    }

    override fun onOtherNetworkQuality(isLittleQuality: Boolean) {
        if (isLittleQuality) {
            CallManager.startOtherBadNet(2)
        } else {
            CallManager.stopOtherBadNet()
        }
    }

    override fun onRemoteCameraChanged(uid: String?, isClosed: Boolean) {
        // Camera changes from any stream other than the current one are ignored.
        if (uid == CallManager.streamId) {
            CallManager.notifyCameraChanged(isClosed)
        }
    }

    override fun onTokenWillExpire(roomId: String, remainTimeInSecond: Int) {
        // A fresh token is fetched and pushed to the engine. The remaining seconds are not used.
        CallManager.fetchRoomToken(roomId) {
            refreshToken(roomId, it)
        }
    }

    override fun onPublishStreamFail(streamID: String, errorCode: Int) {
        reportEvent("PUBLISH_STREAM_FAIL", errorCode)
        CallManager.finishCall()
    }

    private fun refreshToken(roomId: String, token: String) {
        ZEGOEngineManager.refreshRoomToken(roomId, token)
    }

    override fun onUserExit(roomId: String, userList: List<String>) {
        CallManager.finishMatch("")
    }

    override fun onUsersEnter(roomId: String, userList: List<String>) {
        CallManager.changeStatus(CallManager.CallStatus.CALLING, "已接收通话")
        CallManager.stopWaiting()
        // The first entering user's id becomes the peer; an empty list throws.
        CallManager.peerIdStatic = userList.first().parsePiDanId()
        CallManager.startWithTimeout(2) { publishOnJoin(roomId) }
    }

    private fun publishOnJoin(roomId: String) {
        // Publishing waits until the call target for the peer has been fetched.
        CallManager.fetchCallTarget(CallManager.peerIdStatic) {
            startPublish(roomId)
        }
    }

    private fun startPublish(roomId: String) {
        CallManager.startTimer()
        ZEGOEngineManager.startPublishStream(CallManager.buildRoomKey(roomId))
        val activity = ActivityTracker.currentActivity
        // The screen opens only if a current activity exists. A callKind of 1 opens audio and 2
        // opens video, and other values open nothing. The peer network watcher starts either way.
        if (activity != null) {
            if (CallManager.callKind == 1) {
                AudioChatActivity.start(activity, 1, 2, roomId)
            } else if (CallManager.callKind == 2) {
                VideoChatActivity.start(
                    activity,
                    1,
                    2,
                    roomId
                )
            }
        }
        CallManager.startOtherBadNet(2)
    }

    override fun onKickOut(roomId: String?) {
        CallManager.finishMatch("")
    }

    override fun onMediaStreamReduce(roomId: String, streamList: List<String>) {}
    override fun onDeviceError(errorMsg: String) {
        // The device error is shown as a long toast before the call is finished.
        showToastMessage(errorMsg, Toast.LENGTH_LONG)
        CallManager.finishCall()
    }
}
