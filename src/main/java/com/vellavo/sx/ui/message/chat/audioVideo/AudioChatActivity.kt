/*
 * Runs the voice call screen as a view over the shared CallManager singleton. onViewInit first
 * asks for microphone permission, and only on success does initCall read the type and mode extras,
 * fill in the peer, register this activity as a CallStateListener and wire the buttons. It then
 * branches on the current call status. The idle, type 1, mode 1 case asks RoomPresenter to enter a
 * room, and onRoomEntered starts the call. Later status changes arrive through onStateChanged,
 * which swaps among three layouts or finishes on IDLE, and onDestroy unregisters the listener.
 */
package com.vellavo.sx.ui.message.chat.audioVideo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import app.binding.AudioChatBinding
import app.audio.chat.CallStateListener
import app.audio.chat.CallManager
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.AudioUser
import com.vellavo.sx.view.dialog.CoinRechargeBottomDialog
import com.vellavo.sx.view.dialog.gift.GiftSheetDialog
import floatwindow.FloatWindowManager
import app.util.setImageRes
import app.nav.IntentNav
import app.room.RoomPresenter
import app.room.RoomView
import app.session.AudioPlayerManager
import app.session.LoadingHelper
import app.session.MatchCoordinator
import app.session.UserResourceManager
import app.session.UserSession
import app.util.toast.showToastMessage
import app.util.loadAvatarImage
import app.util.checkActivityPermission as requestPermission
import app.util.runOnMainThread
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import android.widget.Toast

@SuppressLint("SetTextI18n")
class AudioChatActivity : BaseActivity<RoomView, RoomPresenter, AudioChatBinding>(), RoomView,
    CallStateListener {

    override fun bindLayout(): AudioChatBinding = AudioChatBinding.inflate(layoutInflater)

    override fun bindPresenter(): RoomPresenter = RoomPresenter()

    override fun getStatusNeedPaddingViews(): Array<View?>? {
        return arrayOf(mBinding?.topBar)
    }

    /**
     * Both values are read from the intent extras in initCall; -1 marks a missing extra.
     */
    private var chatType = -1  //1匹配 2 邀请
    private var callMode = -1   //1 主动 2 被动

    companion object {
        /**
         * @param mType 1匹配 2邀请
         * @param mode 1主动  2被动
         */
        fun start(context: Context?, mType: Int, mode: Int, room: String? = null) {
            // Mode 2 removes any float window before launching; a null context launches nothing.
            if (mode == 2) FloatWindowManager.removeView()
            context?.let {
                IntentNav.startActivity(
                    it, AudioChatActivity::class.java, arrayOf(
                    "type" to mType,
                    "mode" to mode,
                    "room" to room,
                ))
            }
        }
    }

    override fun onTick() {
        // Any tick clears the loading dialog, posted to the main thread because it touches views.
        runOnMainThread { LoadingHelper.dismiss() }
    }

    override fun onViewInit() {
        // Request code 5. On denial the call is ended in CallManager before the screen closes, so
        // no call is left running without its screen.
        requestPermission(
            5,
            "语音通话需要你的麦克风权限",
            onError = {
                CallManager.instance.finishChat()
                finish()
            },
            onSuccess = {
                initCall()
            }
        )
    }

    @SuppressLint("SetTextI18n")
    fun initCall() {
        chatType = intent.getIntExtra("type", -1)
        callMode = intent.getIntExtra("mode", -1)
        if (chatType == -1 || callMode == -1) finish()

        // Both branches load the peer, but only type 1 with mode 2 overrides the status text.
        if (callMode == 2 && chatType == 1) {
            onPeerInfo(CallManager.instance.getCallUser())
            mBinding?.tvStatus?.text = "正在匹配语音对象"
        } else {
            onPeerInfo(CallManager.instance.getCallUser())
        }

        // The listener is registered before the status is read below, so state changes from here
        // on reach onStateChanged.
        CallManager.instance.restoreFullMode()
        CallManager.instance.addListener(this)

        // Icons mirror the manager's current mic and hands-free state rather than layout defaults.
        mBinding?.ivMic?.let { setImageRes(it, if (CallManager.instance.isMicOn()) R.drawable.mic_on else R.drawable.mic_off) }
        mBinding?.ivHandsFree?.let { setImageRes(it, if (CallManager.instance.isHandsFreeOn()) R.drawable.handsfree_on else R.drawable.handsfree_off) }

        bindClickListeners()

        when (CallManager.instance.getStatus()) {
            CallManager.CallStatus.IDLE -> {
                // 说明没有通话，判断是不是主动呼叫
                if (chatType == 1) {//1匹配 2 邀请
                    // A room id is generated for every type 1 idle case but is only used when mode
                    // is 1.
                    val roomId = UserSession.generateRoomId()
                    if (callMode == 1) {
                        Log.d("jss", "请求创建语音通话房间 roomId:${roomId} 被邀请者id:${CallManager.instance.getCallUser()?.id}")
                        LoadingHelper.show(this, false)
                        // The peer id falls back to 0 when there is no call user. Success returns
                        // through onRoomEntered and failure through onError.
                        presenter?.enterRoom(
                            roomId,
                            CallManager.instance.getCallUser()?.id ?: 0,
                            1,
                        )
                    }
                } else if (chatType == 2) {
                    // An invite type with no call in progress leaves nothing to show.
                    finish()
                }
            }

            CallManager.CallStatus.CALLING -> {
                showCallingUi()
            }

            CallManager.CallStatus.TO_INVITED -> {//要邀请
                showToInvitedUi()
            }

            CallManager.CallStatus.ON_INVITED -> {
                //我被邀请
                showOnInvitedUi()
                // Auto-accept reuses the accept button's click handler, so it takes the same path
                // as a manual tap.
                if (chatType == 2 && callMode == 2) {
                    // 直接接通
                    mBinding?.ivAccept?.performClick()
                }
            }
            else -> {}
        }
    }

    override fun onError(error: Throwable) {
        // Any presenter error resets the chat state before closing.
        CallManager.instance.resetChat()
        finish()
    }

    override fun showLoadError() {
    }

    override fun onPeerInfo(user: AudioUser?) {
        // With a null user, the avatar calls receive null and the text fields keep their old
        // values.
        mBinding?.portrait?.setImageAndMember(user?.avatar)
        //用户头像
        mBinding?.ivBackground?.let {
            it.loadAvatarImage(user?.avatar)
        }

        // Darkens the blurred-avatar background so the overlaid text stays readable.
        mBinding?.ivBackground?.setColorFilter(
            resources.getColor(R.color.sx_70_black),
            PorterDuff.Mode.SRC_ATOP
        )
        user?.let {
            mBinding?.tvNick?.text = it.nick
            val city = it.city
            // A non-blank city shows the gender/age row plus the city row; a null, empty or blank
            // city such as "  " shows only the compact gender/age row.
            if (!city.isNullOrBlank()) {
                //用户年龄
                mBinding?.ivGender?.setImageResource(if (it.isBoy()) R.drawable.man else R.drawable.woman)
                mBinding?.tvAge?.text = "${it.age}岁"
                mBinding?.tvCity?.text = it.city
                mBinding?.clGenderAge?.setVisible()
                mBinding?.clCity?.setVisible()
                mBinding?.clGenderAgeOnly?.setHidden()
            } else {
                //用户年龄
                mBinding?.ivGenderOnly?.setImageResource(if (it.isBoy()) R.drawable.man else R.drawable.woman)
                mBinding?.tvAgeOnly?.text = "${it.age}岁"
                mBinding?.clGenderAge?.setHidden()
                mBinding?.clCity?.setHidden()
                mBinding?.clGenderAgeOnly?.setVisible()
            }
        }
    }


    override fun onRoomEntered(roomId: String) {
        // Starts the call with type 1 in the room the presenter just entered.
        CallManager.instance.startCall(1, roomId, null, null)
    }

    private fun showOnInvitedUi() {
        mBinding?.ivAccept?.setVisible()
        mBinding?.clCallingActions?.setHidden()
        mBinding?.ivFloat?.setHidden(true)
        mBinding?.tvCallingHint?.setHidden()
        mBinding?.tvStatus?.text = "正在邀请你语音通话"
        AudioPlayerManager.getInstance().startAudioVideoBell(true)
    }

    private fun showToInvitedUi() {
        mBinding?.ivFloat?.setVisible()
        mBinding?.ivAccept?.setHidden()
        mBinding?.ivMic?.setVisible()
        mBinding?.ivHandsFree?.setVisible()
        if (callMode == 1) {
            mBinding?.tvStatus?.text = "正在邀请语音通话"
        } else {
            mBinding?.tvStatus?.text = "正在等待匹配"
        }
        AudioPlayerManager.getInstance().startAudioVideoBell(false)
    }

    private fun showCallingUi() {
        mBinding?.ivAccept?.setHidden()
        mBinding?.clCallingActions?.setVisible()
        mBinding?.ivMic?.setVisible()
        mBinding?.ivHandsFree?.setVisible()
        mBinding?.tvCallingHint?.setVisible()
        mBinding?.ivFloat?.setVisible()
        mBinding?.tvStatus?.text = "通话中"
        // Clears the loading dialog shown by accept, hang-up or room entry once the call is
        // connected.
        LoadingHelper.dismiss()
    }

    private fun bindClickListeners() {
        //接通
        mBinding?.ivAccept?.setNotFastClickListener {
            // The ringing is stopped and loading shown before the deferred work, which runs only
            // when MatchCoordinator invokes the callback.
            AudioPlayerManager.getInstance().stopAll()
            LoadingHelper.show(this, false)
            MatchCoordinator.runCallback {
                // Mode 1 starts without a room. Mode 2 needs the room extra; a missing room, or a
                // manager that is already idle, shows a toast, forces IDLE and closes the screen.
                if (callMode == 1) {
                    CallManager.instance.startCall(1, null, null, null)
                } else {
                    val room = intent.getStringExtra("room")
                    if (room.isNullOrEmpty()) {
                        showToastMessage(this, "当前通话出现错误", Toast.LENGTH_LONG)
                        CallManager.instance.setStatus(CallManager.CallStatus.IDLE)
                        finish()
                    } else {
                        if (CallManager.instance.isIdle)  {
                            showToastMessage(this, "对方已取消或已被其他用户抢先接听", Toast.LENGTH_LONG)
                            CallManager.instance.setStatus(CallManager.CallStatus.IDLE)
                            finish()
                        } else {
                            // Joins the peer's room from the extra.
                            CallManager.instance.startMatch(1, room, null, null)
                        }
                    }
                }
            }
        }
        //拒绝
        mBinding?.ivHangUp?.setNotFastClickListener {
            AudioPlayerManager.getInstance().stopAll()
            LoadingHelper.show(this, false)
            // Mode 1 stops the bridge and mode 2 finishes it, both flagged as user-initiated. The
            // button does not close the screen itself; closing happens when IDLE reaches
            // onStateChanged.
            if (callMode == 1) {
                CallManager.instance.stopCallBridge(isUserInitiated = true)
            } else {
                CallManager.instance.finishCallBridge(userInitiated = true)
            }
        }
        // 麦克风
        mBinding?.ivMic?.setNotFastClickListener {
            // The callback receives the new mic state and swaps the icon to match; the hands-free
            // toggle below works the same way.
            CallManager.instance.toggleMic { isOn ->
                mBinding?.ivMic?.let { setImageRes(it, if (isOn) R.drawable.mic_on else R.drawable.mic_off) }
            }
        }

        // 扬声器
        mBinding?.ivHandsFree?.setNotFastClickListener {
            CallManager.instance.toggleHandsFree { isOn ->
                mBinding?.ivHandsFree?.let { setImageRes(it, if (isOn) R.drawable.handsfree_on else R.drawable.handsfree_off) }
            }
        }

        // 悬浮窗
        mBinding?.ivFloat?.setNotFastClickListener {
            // Hands the call off to the float window with default settings.
            CallManager.instance.showFloatWindowDefaults(this)
        }

        // 礼物
        mBinding?.ivGift?.setNotFastClickListener {
            // Opens the gift sheet for the current call user, converted to a user object, with
            // mode 2.
            GiftSheetDialog(this, CallManager.instance.getCallUser()?.convertToUser(), 2).show()
        }

        // 充值
        mBinding?.ivRecharge?.setNotFastClickListener {
            runOnMainThread {
                // Remaining minutes are counted only while a paid call is connected, as coins
                // divided by voice price using integer division. For example, 250 coins at price
                // 60 gives 4. A price of 0 or a missing price gives 0.
                val isCalling = CallManager.instance.isNeedCharge() && CallManager.instance.getStatus() == CallManager.CallStatus.CALLING
                val canChatCount = if (isCalling) {
                    CallManager.instance.getCallUser()?.voicePrice?.toInt()?.let { price ->
                        if (price != 0) UserResourceManager.getCoin2() / price else 0
                    } ?: 0
                } else 0
                CoinRechargeBottomDialog(this, 2, canChatCount).show()
            }
        }
    }

    override fun onBackPressed() {
        val inst = CallManager.instance
        when (inst.getStatus()) {
            // While calling or inviting, back moves the call to the float window instead of
            // leaving. An incoming invite is declined by type, C2C through stopCallBridge and
            // others through finishCallBridge, before the screen closes. Other statuses ignore
            // back.
            CallManager.CallStatus.CALLING, CallManager.CallStatus.TO_INVITED -> inst.showFloatWindowDefaults(this)
            CallManager.CallStatus.ON_INVITED -> {
                if (inst.audioType == CallManager.CallType.C2C) inst.stopCallBridge()
                else inst.finishCallBridge()
                super.onBackPressed()
            }
            else -> {}
        }
    }

    override fun onDurationText(text: String) {
        // 更新通话时长
        mBinding?.tvStatus?.text = text
        mBinding?.waitingAnim?.cancelAnimation()
        mBinding?.waitingAnim?.setHidden()
    }

    override fun onStateChanged(state: CallManager.CallStatus) {
        when (state) {
            // IDLE is the only state that closes the screen; the others swap layouts in place.
            CallManager.CallStatus.IDLE -> finish()
            CallManager.CallStatus.CALLING -> showCallingUi()
            CallManager.CallStatus.TO_INVITED -> showToInvitedUi()
            CallManager.CallStatus.ON_INVITED -> showOnInvitedUi()
        }
    }

    override fun onDestroy() {
        // Unregistering stops the singleton from calling back into a destroyed activity, and any
        // pending loading dialog is cleared with it.
        CallManager.instance.removeListener(this)
        LoadingHelper.dismiss()
        super.onDestroy()
    }
}
