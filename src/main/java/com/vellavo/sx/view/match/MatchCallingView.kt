/*
 * Floating card that runs one voice or video match call, chosen by the role and type passed at
 * construction. The init block starts the ring and fills the header through setUser. For an
 * outgoing match it also sends the match request; for an incoming call it wires reject and accept
 * taps, and accept goes through startCall. Each outcome is handed to CallManager, and the card is
 * closed through FloatWindowManager.removeView. For the waiting role, a timer set when the card is
 * attached closes it after 20 seconds and is cancelled when the card is detached.
 */
package com.vellavo.sx.view.match

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.audio.chat.CallManager
import app.binding.ItemPortraitBinding
import app.session.AudioPlayerManager
import app.session.MatchCoordinator
import app.session.UserResourceManager
import app.session.UserSession
import app.util.dpToPx
import app.util.showErrorToast as handleError
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.toast.getStatusBarHeight
import app.util.toast.showToastMessage
import app.util.tryAction as withCallback
import com.vellavo.chat.entity.AudioUser
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.message.chat.audioVideo.AudioChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.VideoChatActivity
import floatwindow.FloatWindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.widget.Toast

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class MatchCallingView(
    context: Context,
    val role: Int, //1去匹配，2收到请求，3在线等待
    val type: Int, //1语音，2视频
    val roomId: String = "",
    val voicePrice: Int? = 0,//type=1语音时,语音单价
    val videoPrice: Int? = 0//type=2视频时,视频单价
) : FrameLayout(context) {
    @SuppressLint("SetTextI18n")
    private var mBinding: ItemPortraitBinding? = ItemPortraitBinding.inflate(LayoutInflater.from(context), this, true)
    private var startY = 0f
    private val moveY by lazy { context.dpToPx(5) }

    init {
        // Top padding equal to the status bar height keeps the card content below the status bar.
        setPadding(0, context.getStatusBarHeight(), 0, 0)

        // The flag is true only for an incoming request, so role 2 gets a different bell from the
        // other roles.
        AudioPlayerManager.instance.startAudioVideoBell(role == 2)
        if (role == 1) {
            // An outgoing match shows the current user's own portrait, since no peer is known yet.
            val user = AudioUser().fillByUser(UserSession.user)
            setUser(user)

            mBinding?.footerLayout?.setVisible()
            requestChatMatch()
        } else if (role == 2) {
            mBinding?.actionsLayout?.setVisible()
            setUser(CallManager.instance.getCallUser())
            // Tapping the tag ends the incoming call without answering it.
            mBinding?.tagView.setNotFastClickListener {
                CallManager.instance.finishCallBridge()
            }
            mBinding?.avatarImage.setNotFastClickListener {
                // Sounds stop before accepting so the bell does not keep ringing into the call.
                AudioPlayerManager.instance.stopAll()
                MatchCoordinator.runCallback {
                    startCall(this@MatchCallingView, context)
                }
            }
        } else {
            withCallback { FloatWindowManager.removeView() }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setUser(user: AudioUser?) {
        mBinding?.portrait?.setImageAndMember(user?.avatar)
        when (role) {
            1 -> {
                mBinding?.timeText?.text = "${(if (type == 1) "语音" else "视频")}匹配中"
                mBinding?.nameText?.text = "正在为您寻找命定之人"
            }

            2 -> {
                mBinding?.timeText?.text = user?.nick
                mBinding?.nameText?.text = "请求与您${(if (type == 1) "语音" else "视频")}通话"
            }

            3 -> {
                mBinding?.timeText?.text = user?.nick
                mBinding?.nameText?.text = "我在线等你找我噢"
            }
        }
    }

    private fun requestChatMatch() {
        // A fresh room id is generated here and is used in place of the constructor's roomId for
        // this request only.
        val roomId = UserSession.generateRoomId()
        if (type == 1) {
            ApiClient.apiService.getVoiceMatch(roomId).mapHttpResult().subscribe(
                {
                    // On success CallManager starts matching in this room and the cancel icon
                    // appears. Tapping that icon ends the call bridge and closes the card.
                    CallManager.instance.startMatch(1, roomId, null, null)
                    mBinding?.iconImage?.run {
                        setVisible()
                        setNotFastClickListener {
                            CallManager.instance.finishCallBridge()
                            FloatWindowManager.removeView()
                        }
                    }
                }, {
                    // On failure the error is shown and the card is closed, so no match is left
                    // open. Types other than 1 and 2 send no request.
                    handleError(it)
                    FloatWindowManager.removeView()
                })
        } else if (type == 2) {
            ApiClient.apiService.getVideoMatch(roomId).mapHttpResult().subscribe(
                {
                    CallManager.instance.startMatch(2, roomId, null, null)
                    mBinding?.iconImage?.run {
                        setVisible()
                        setNotFastClickListener {
                            CallManager.instance.finishCallBridge()
                            FloatWindowManager.removeView()
                        }
                    }
                }, {
                    handleError(it)
                    FloatWindowManager.removeView()
                })
        }
    }

    /**
     * Holds the 20 second close timer, which is set only for role 3 and stays null for the other
     * roles.
     */
    var matchJob: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (role == 3) {
            matchJob = GlobalScope.launch(Dispatchers.Main) {
                delay(20000)
                FloatWindowManager.removeView()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        matchJob?.cancel()
    }

    companion object {
        @JvmStatic
        fun startCall(view: MatchCallingView, context: Context) {
            when (view.type) {
                1 -> {
                    if (UserSession.isMale()) {
                        if (UserResourceManager.coin2 > (view.voicePrice ?: 0)) {
                            AudioChatActivity.start(context, 2, 2, view.roomId)
                            return
                        }
                    }
                    if (UserSession.isFemale()) {
                        AudioChatActivity.start(context, 2, 2, view.roomId)
                    } else {
                        CallManager.instance.finishCallBridge()
                        view.showToastMessage("金币不足，通话挂断", Toast.LENGTH_LONG)
                    }
                }

                2 -> {
                    if (UserSession.isMale()) {
                        if (UserResourceManager.coin2 > (view.videoPrice ?: 0)) {
                            VideoChatActivity.start(context, 2, 2, view.roomId)
                            return
                        }
                    }
                    if (UserSession.isFemale()) {
                        VideoChatActivity.start(context, 2, 2, view.roomId)
                    } else {
                        CallManager.instance.finishCallBridge()
                        view.showToastMessage("金币不足，通话挂断", Toast.LENGTH_LONG)
                    }
                }
            }
        }
    }
}
