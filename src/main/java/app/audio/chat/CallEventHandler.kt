/*
 * Translates call-engine callbacks from CallRequest into actions on the shared CallManager state.
 * Events that end a call (ended, cancel, rejected, no response, time up, most errors) pass an end
 * code to endCallWithCode and then set status IDLE. A connection sets the peer, switches to
 * CALLING, starts the timer and the peer network watcher. Network-quality events start or stop the
 * watchers with type 1, where MatchEventHandler passes 2.
 */
package app.audio.chat

import android.view.TextureView
import android.view.View
import callapi.CallBase
import callapi.CallRequest
import app.util.logCallImp
import app.util.parsePiDanId
import app.util.reportEvent
import app.util.runDelayed as runOnMainDelayed
import app.util.toast.showToastMessage as showToastMessageDefault
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import event.ErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CallEventHandler : CallRequest {
    override fun onCallEnded(sender: Long, roomId: String, isFree: Boolean) {
        // The Long sender is narrowed with toInt(). The status message is empty here, unlike the
        // other ending paths, which pass text.
        CallManager.endCallWithCode(3, sender.toInt(), isFree)
        CallManager.changeStatus(CallManager.CallStatus.IDLE, "")
    }

    override fun onCancel() {
        logCallImp("通话取消")
        // Clearing tokenJob goes through runOnMainDelayed rather than running inline. The toast,
        // end code and status change below do not wait for it.
        runOnMainDelayed {
            CallManager.tokenJob?.cancel()
            CallManager.tokenJob = null
        }
        showToastMessageDefault("通话已取消")
        CallManager.endCallWithCode(5)
        CallManager.changeStatus(CallManager.CallStatus.IDLE, "通话已取消")
    }

    override fun onRinging(msg: String?) {

    }

    override fun onInvited(
        peer: String?,
        smsList: List<String>?,
        isMicOn: Boolean,
        sender: Int,
        roomId: String,
        isFree: Boolean
    ) {
        // A null peer ignores the invite. Any earlier tokenJob is cancelled before the new one is
        // stored, so tokenJob only ever refers to the latest invite handler.
        peer?.let { peerId ->
            CallManager.tokenJob?.cancel()
            CallManager.tokenJob = CallManager.launch(Dispatchers.Main) {
                CallManager.OnInvitedHandler(peerId, roomId, sender).run { onInvited() }
            }
        }
    }

    override fun onRoomJoined(roomId: String) {
        // The room token arrives through a callback and is sent as a room message through a
        // freshly created CallBase.
        CallManager.fetchRoomToken(roomId) {
            sendRoomMessage(roomId, it)
        }
    }

    override fun onRejected(msg: String?) {
        // A null message falls back to the default rejection text.
        showToastMessageDefault(msg ?: "对方已拒绝")
        CallManager.endCallWithCode(4)
        CallManager.changeStatus(CallManager.CallStatus.IDLE, "已拒绝")
    }

    override fun onNoResponse(peerId: String?) {
        showToastMessageDefault("对方无回应")
        CallManager.endCallWithCode(6)
        CallManager.changeStatus(CallManager.CallStatus.IDLE, "对方无回应")
    }

    override fun onPeerIdReceived(peerId: String?) {
        // The received peer id is stored as roomIdStatic, or as an empty string when it is null.
        CallManager.roomIdStatic = peerId ?: ""
        CallManager.startBadCountdown(1)
    }

    override fun onRemoteStream(streamId: String?) {
        CallManager.streamIdStatic = streamId ?: ""

        // Only a C2C video call shown as a small float rebinds the remote video. The bind flag is
        // true when status is CALLING, the voice image is hidden and the float is refreshed. In
        // all other cases only streamIdStatic changes.
        if (CallManager.floatMode == CallManager.FloatMode.SMALL_FLOAT && CallManager.currentAudioType == CallManager.CallType.C2C) {
            if (CallManager.isVideoCall) {
                CallManager.floatView?.findViewById<TextureView>(R.id.camera_preview_textureview)
                    ?.let { texture ->
                        CallBase.create(CallManager.context, ShixinApplication.app).bindVideoView(
                            CallManager.statusStatic == CallManager.CallStatus.CALLING, texture
                        )
                    }
                CallManager.floatView?.findViewById<View>(R.id.img_voice)?.visibility = View.GONE
                CallManager.refreshFloat(false)
            }
        }
    }

    override fun onConnected(peerId: String?) {
        // A null peer id yields 0.
        CallManager.peerIdStatic = if (peerId != null) peerId.parsePiDanId() else 0
        CallManager.handsFreeStatic = true
        CallManager.stopBadCountdown()
        CallManager.changeStatus(CallManager.CallStatus.CALLING, "正在通话中")
        // User info is requested only for calls with no charge. The id and nick may be null when
        // callUserStatic is null.
        if (!CallManager.isNeedCharge) {
            CallManager.requestUserInfo(CallManager.callUserStatic?.id, CallManager.callUserStatic?.nick)
        }
        CallManager.startTimer()
        CallManager.startOtherBadNet(1)
    }

    override fun onStreamAdded(streamId: String) {
        if (CallManager.isVideoCall) {
            CallManager.checkVideoStream(CallManager.roomIdValue, streamId)
        } else {
            CallManager.checkStream(CallManager.roomIdValue, streamId)
        }
    }

    override fun onTimeUp() {
        // A time-up uses the same end code as no response.
        CallManager.endCallWithCode(6)
        CallManager.changeStatus(CallManager.CallStatus.IDLE, "时间已超时")
    }

    override fun onMineNetworkQuality(isNotEnouth: Boolean) {
        if (isNotEnouth) {
            CallManager.startMyBadNet(1)
        } else {
            CallManager.stopMyBadNet()
        }
    }

    override fun onOtherNetworkQuality(isNotEnouth: Boolean) {
        if (isNotEnouth) {
            CallManager.startOtherBadNet(1)
        } else {
            CallManager.stopOtherBadNet()
        }
    }

    override fun onRemoteCamera(isClosed: Boolean) {
        CallManager.notifyCameraChanged(isClosed)
    }

    override fun onTimerTick() {
        runOnMainDelayed {
            notifyTick()
        }
    }

    override fun onError(msg: String?) {
        // A publish failure is only reported and leaves the call running. Any other message,
        // including null, resets the status to IDLE and posts a 1000 ms ErrorEvent.
        if ("PUBLISH_STREAM_FAIL" == msg) {
            reportEvent("PUBLISH_STREAM_FAIL", msg)
        } else {
            CallManager.changeStatus(CallManager.CallStatus.IDLE, "")
            EventBus.getDefault().post(
                ErrorEvent(message = msg, duration = 1000)
            )
        }
    }

    private fun sendRoomMessage(roomId: String, token: String) {
        CallBase.create(CallManager.context, ShixinApplication.app)
            .sendMessage(roomId, token)
    }

    private fun notifyTick() {
        // Listeners are held as references whose get() may return null; those entries are skipped.
        for (ref in CallManager.listeners) {
            ref.get()?.onTick()
        }
    }
}
