package app.audio.chat

import app.lifecycle.ActivityTracker
import app.session.NotificationHelper
import app.session.TeenModePrefs
import app.util.logCallImp
import app.util.parsePiDanId
import app.util.showErrorToast
import app.util.toast.showToastMessage
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.ui.message.chat.audioVideo.AudioChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.VideoChatActivity
import com.vellavo.thirdparty.zego.ZEGOEngineManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CallManager {
    /**
     * Each of these helpers waits 1500 ms on the main thread before showing its toast.
     */
    private fun CoroutineScope.changeMatchStatusError(throwable: Throwable) {
        launch(Dispatchers.Main) {
            delay(1500)
            showErrorToast(throwable)
        }
    }

    private fun CoroutineScope.checkUserCoinInsufficientToast() {
        launch(Dispatchers.Main) {
            delay(1500)
            showToastMessage("对方金币不足，暂无法接听", 1)
        }
    }

    private fun CoroutineScope.checkUserCoinError(throwable: Throwable) {
        launch(Dispatchers.Main) {
            delay(1500)
            showErrorToast(throwable, "未知错误，请重试")
        }
    }

    /**
     * sIsMe picks between the "my coins are short" and "peer's coins are short" messages.
     */
    private fun CoroutineScope.checkUserCoinToast(sIsMe: Boolean) {
        launch(Dispatchers.Main) {
            delay(1500)
            showToastMessage(if (sIsMe) "金币不足，暂无法接听" else "对方金币不足，暂无法接听", 1)
        }
    }

    private fun CoroutineScope.checkUserCoinFallbackError(throwable: Throwable) {
        launch(Dispatchers.Main) {
            delay(1500)
            showErrorToast(throwable, "未知错误，请重试")
        }
    }

    private fun CoroutineScope.checkUserCoinUnknownToast() {
        launch(Dispatchers.Main) {
            delay(1500)
            showToastMessage("未知错误，请重试", 1)
        }
    }

    private fun CoroutineScope.getAudioUserError(throwable: Throwable) {
        launch(Dispatchers.Main) {
            delay(1500)
            showErrorToast(throwable)
        }
    }

    private fun CoroutineScope.getRtcTokenError(throwable: Throwable) {
        launch(Dispatchers.Main) {
            delay(1500)
            showErrorToast(throwable)
        }
    }

    /**
     * 接收被邀请通话
     */
    class OnInvitedHandler(
        private val inviterId: String,
        private val invitationId: String,
        private val mediaType: Int
    ) {
        fun CoroutineScope.onInvited() {
            launch(Dispatchers.Main) {
                logCallImp(
                    "C2CL-INVITATION SCOPE START")
                // 匹配中的邀请先结束，再切换到新的邀请
                if (getCurrentAudioType() == CallType.MATCH && getStatusStatic() == CallStatus.ON_INVITED) {
                    logCallImp( "C2CL-MATCH ON INVITED-STOP" )
                    ZEGOEngineManager.logoutRoom(streamId = getStreamId())
                    resetCall()
                    showToastMessage(
                         "对方已取消", 1)
                    delay(1000)
                }
                // Type, peer, room and call kind are all written before the status changes to
                // ON_INVITED.
                setAudioTypeStatic(CallType.C2C)
                setPeerIdStatic(inviterId.parsePiDanId())
                setRoomIdStatic(invitationId)
                setCallKindStatic(mediaType)
                changeStatus( CallStatus.ON_INVITED, "邀请通话中" )
                logCallImp("C2CL-INVITATION SCOPE PARAM END")
                // The call screen opens only from this callback, after the inviter's data has been
                // fetched.
                fetchCallTargetBridge(inviterId.parsePiDanId()) {
                    startCallActivity(mediaType)
                }
            }
        }
        private fun startCallActivity(mediaType: Int) {
            //判断App是否在前台
            if (!NotificationHelper.isAppInBackground(ShixinApplication.instance) &&
                !TeenModePrefs.isTeenModeOn()) {
                // Only mediaType 1 opens the audio screen. Any other value opens the video screen.
                if (mediaType == 1) {
                    logCallImp( "C2CL-OPEN AUDIO CALL" )
                    AudioChatActivity.start(
                        ActivityTracker.getCurrentActivity(),
                        2,
                        1,
                    )
                } else {
                    logCallImp( "C2CL-OPEN VIDEO CALL" )
                    VideoChatActivity.start(
                        ActivityTracker.getCurrentActivity(),
                        2,
                        1,
                    )
                }
            }
        }
    }

}
