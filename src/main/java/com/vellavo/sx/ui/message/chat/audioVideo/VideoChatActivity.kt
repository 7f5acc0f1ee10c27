/*
 * Full-screen video call screen that mirrors the shared CallManager state onto its views and sends
 * button taps back to CallManager. onViewInit marks the window secure, creates the FaceUnity
 * camera render and asks the presenter for room info. The permission check in showLoadError leads
 * to initCall, which reads the type and mode extras, registers this activity as a CallManager
 * listener and builds the incoming, outgoing or in-call layout for the current status. After that,
 * onStateChanged rebuilds the layout on each status change and closes the screen on IDLE. The
 * camera render is paused or resumed from cameraState and the camera permission, and it is
 * released when the call is minimised to the float window or the activity is destroyed.
 */
package com.vellavo.sx.ui.message.chat.audioVideo

import org.greenrobot.eventbus.EventBus
import app.audio.chat.CallManager
import app.audio.chat.CallManager.CallStatus
import app.audio.chat.CallStateListener
import app.binding.FullScreenBinding
import app.nav.IntentNav
import renderer.CameraRender
import app.room.RoomPresenter
import app.room.RoomView
import app.session.AppPrefs
import app.session.AudioPlayerManager
import app.session.LoadingHelper
import app.session.MatchCoordinator
import app.session.UserResourceManager
import app.session.UserSession
import app.util.toast.showToastMessage
import app.util.applyBlur
import app.util.checkActivityPermission
import app.util.checkActivityPermission as checkPermissionWithRationale
import app.util.hasCameraPermission
import app.util.loadLargeImage
import app.util.loadSmallImage
import app.util.logDebug as logI
import app.util.reportEvent
import app.util.runOnMainThread as runOnMain
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showCameraOpenTip
import app.util.toast.showToastMessage as toast
import android.content.Context
import android.view.View
import android.view.WindowManager
import com.vellavo.faceunity.DemoConfig
import com.vellavo.faceunity.FaceUnityManager
import com.vellavo.faceunity.utils.FuDeviceUtils
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.AudioUser
import com.vellavo.sx.view.dialog.CoinRechargeBottomDialog
import com.vellavo.sx.view.dialog.gift.GiftSheetDialog
import event.CallEndedEvent
import floatwindow.FloatWindowManager
import android.widget.Toast

class VideoChatActivity :
    BaseActivity<RoomView, RoomPresenter, FullScreenBinding>(), RoomView, CallStateListener {

    /**
     * Holds -1 until initCall reads the "type" extra, and -1 there closes the screen. Values
     * handled: 1 creates a room while IDLE, 2 closes while IDLE or starts the stream when mode is
     * 2, and 3 refreshes the video views while TO_INVITED.
     */
    private var callType = -1
    /**
     * Mode 1 hangs up through stopCall and starts through startCall without a room. Every other
     * mode hangs up through finishCall and joins the "room" extra through startMatch.
     */
    private var callMode = -1
    /**
     * Built from glView in initFaceUnity. It is released and nulled when the float window takes
     * over, so the later pause/resume safe calls do nothing, and it is released again in
     * onDestroy.
     */
    private var cameraRender: CameraRender? = null

    override fun bindLayout(): FullScreenBinding =
        FullScreenBinding.inflate(layoutInflater)

    override fun bindPresenter(): RoomPresenter = RoomPresenter()

    override fun onViewInit() {
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // If the binding or glView is null here, cameraRender stays null and every later render
        // call is a no-op.
        initFaceUnity()

        // A null callUser id is passed through to the presenter unchanged.
        presenter?.fetchRoomInfo(CallManager.callUser?.id)
    }

    override fun onPause() {
        super.onPause()
        logI("onPause")
        cameraRender?.pause()
    }

    override fun onResume() {
        super.onResume()
        logI("onResume: ${CallManager.cameraState.value}, ${CallManager.cameraState.enableCameraRender}")
        // Resumes only when the permission is granted, cameraState.value is false and
        // enableCameraRender is true. initCall ignores the last flag and checks only the first
        // two.
        if (hasCameraPermission() &&
            !CallManager.cameraState.value &&
            CallManager.cameraState.enableCameraRender
        ) cameraRender?.resume()
    }

    override fun getStatusNeedPaddingViews(): Array<View?> {
        // Only contentLayout gets status-bar padding.
        return arrayOf(mBinding?.contentLayout)
    }

    /**
     * The avatar images and both blurred backgrounds are set even when audioUser is null. The text
     * fields are filled only for a non-null user.
     */
    override fun onPeerInfo(audioUser: AudioUser?) {
        mBinding?.portraitTwo?.setImageAndMember(audioUser?.avatar)
        mBinding?.portraitView?.setImageAndMember(audioUser?.avatar)
        mBinding?.badgeImage?.loadSmallImage(audioUser?.avatar)
        // Each blur follows the image load for its area: blurView blurs blurTarget, and
        // blurViewTwo blurs blurTargetTwo.
        applyBlur(mBinding?.blurView, mBinding?.blurTarget)
        mBinding?.imageNinth?.loadLargeImage(audioUser?.avatar)
        applyBlur(mBinding?.blurViewTwo, mBinding?.blurTargetTwo)

        if (audioUser != null) {
            // A non-blank city shows layoutB and layoutD with age and city. A blank or null city
            // shows layoutC with age only; for example, city " " takes the else branch.
            if (!audioUser.city.isNullOrBlank()) {
                mBinding?.imageSeventh?.setImageResource(
                    if (audioUser.isBoy()) com.vellavo.sx.R.drawable.welt_bg_chat_female else com.vellavo.sx.R.drawable.welt_bg_chat_male
                )
                // Age gets the 岁 suffix, so 25 shows as "25岁".
                mBinding?.subtitleText?.text = "${audioUser.age}岁"
                mBinding?.textOne?.text = audioUser.city
                mBinding?.layoutB?.setVisible()
                mBinding?.layoutD?.setVisible()
                mBinding?.layoutC?.setHidden()
            } else {
                mBinding?.iconImage?.setImageResource(
                    if (audioUser.isBoy()) com.vellavo.sx.R.drawable.welt_bg_chat_female else com.vellavo.sx.R.drawable.welt_bg_chat_male

                )
                mBinding?.titleText?.text = "${audioUser.age}岁"
                mBinding?.layoutB?.setHidden()
                mBinding?.layoutD?.setHidden()
                mBinding?.layoutC?.setVisible()
            }

            // The nick, gender icon, age and city below are written whatever the city branch
            // chose.
            mBinding?.textSix?.text = audioUser.nick
            mBinding?.textFour?.text = audioUser.nick
            mBinding?.imageSixth?.setImageResource(
                if (audioUser.isBoy()) com.vellavo.sx.R.drawable.welt_ic_male else com.vellavo.sx.R.drawable.welt_ic_female
            )
            mBinding?.textTwo?.text = "${audioUser.age}岁"
            mBinding?.textThree?.text = audioUser.city
        }
    }

    /**
     * remoteOn and localOn both true shows viewTwo. remoteOn true with localOn false shows
     * viewThree. remoteOn false hides both, whatever localOn is.
     */
    override fun onMediaStateChanged(remoteOn: Boolean, localOn: Boolean) {
        if (remoteOn) {
            if (localOn) {
                mBinding?.viewTwo?.setVisible()
                mBinding?.viewThree?.setHidden()
            } else {
                mBinding?.viewTwo?.setHidden()
                mBinding?.viewThree?.setVisible()
            }
        } else {
            mBinding?.viewTwo?.setHidden()
            mBinding?.viewThree?.setHidden()
        }
        // Rechecks the camera frames against the current swap flag after each media change.
        updateControlsForState(CallManager.isViewSwapped)
    }

    override fun onDurationText(formattedDuration: String) {
        mBinding?.textNine?.text = formattedDuration
    }

    override fun onRoomEntered(room: String) {
        // textureTwo goes before textureView, the same order startVideoStream uses.
        CallManager.startCall(
            2,
            room,
            mBinding?.textureTwo,
            mBinding?.textureView
        )
    }

    override fun onTick() {
        // Posted to the main thread so the loading dialog is dismissed on the UI thread whichever
        // thread calls onTick.
        runOnMain { LoadingHelper.dismiss() }
    }

    override fun onError(error: Throwable) {
        // Aborts the call before closing so that CallManager is not left in a call once the screen
        // is gone.
        CallManager.abortCall()
        finish()
    }

    /**
     * Runs from the permission callbacks in showLoadError. It adds this activity as a listener,
     * and onDestroy removes it.
     */
    fun initCall() {
        val cameraOpen = CallManager.cameraState.value
        val cameraRendered = CallManager.cameraState.enableCameraRender
        logI("init: $cameraOpen, $cameraRendered")
        // Pauses the render when cameraState.value is true or the permission is missing, and
        // resumes it otherwise. cameraRendered is only logged.
        if (cameraOpen || !hasCameraPermission()) {
            cameraRender?.pause()
        } else cameraRender?.resume()
        // This toast shows every time initCall runs.
        toast("已同意权限")

        callType = intent.getIntExtra(EXTRA_TYPE, -1)
        callMode = intent.getIntExtra(EXTRA_MODE, -1)
        // finish only requests the close, so the steps below still run with the -1 values.
        if (callType == -1 || callMode == -1) finish()

        // Both branches fill the peer info. Mode 2 with type 1 also shows the matching caption.
        if (callMode == 2 && callType == 1) {
            onPeerInfo(CallManager.callUser)
            mBinding?.textEight?.text = "正在匹配视频对象"
        } else {
            onPeerInfo(CallManager.callUser)
        }

        // restoreFullMode runs before addListener, so any callback comes after full mode is
        // restored.
        CallManager.restoreFullMode()
        CallManager.addListener(this)

        // Minimises into the float window. The callback frees and nulls the render, so
        // onResume/onPause no longer touch it.
        mBinding?.imageEighth?.setNotFastClickListener {
            CallManager.showFloatWindow(this@VideoChatActivity) {
                cameraRender?.pause()
                cameraRender?.release()
                cameraRender = null
            }
        }

        when (CallManager.status) {
            CallStatus.IDLE -> {
                when (callType) {
                    1 -> {
                        // Only mode 1 enters the room, with a loading dialog that cannot be
                        // cancelled. The user id falls back to 0 when callUser or its id is null.
                        // onRoomEntered then starts the call.
                        val roomId = UserSession.generateRoomId()
                        reportEvent("创建视频通话房间", "roomId = $roomId")
                        if (callMode == 1) {
                            LoadingHelper.show(this, false)
                            presenter?.enterRoom(roomId, CallManager.callUser?.id ?: 0, 2)
                        }
                    }

                    2 -> {
                        // Type 2 with no call in progress just closes.
                        finish()
                    }
                }

            }

            CallStatus.CALLING -> {

                // Rebinds the two textures in the order that matches isViewSwapped, so an ongoing
                // call keeps its layout after the activity is recreated.
                if (CallManager.isViewSwapped) {
                    CallManager.recoverVideoView(mBinding?.textureTwo, mBinding?.textureView)
                } else {
                    CallManager.recoverVideoView(mBinding?.textureView, mBinding?.textureTwo)
                }
                // 切换到正常是通话ui
                showCallingUi()
            }

            CallStatus.TO_INVITED -> {
                // Only type 3 refreshes the video views while inviting. Every type gets the
                // outgoing layout.
                if (callType == 3) {
                    CallManager.refreshVideoView(mBinding?.textureTwo, mBinding?.textureView)
                }
                showOutgoingUi()
            }

            CallStatus.ON_INVITED -> {
                CallManager.recoverVideoView(mBinding?.textureView, mBinding?.textureTwo)
                showIncomingUi()
            }
        }

        // Runs after the status switch, so the layout is already built when the stream starts.
        if (callType == 2 && callMode == 2) {
            startVideoStream()
        }


    }

    private fun initFaceUnity() {
        // Device level and name are stored in DemoConfig before the render is created.
        DemoConfig.DEVICE_LEVEL = FuDeviceUtils.judgeDeviceLevel()
        DemoConfig.DEVICE_NAME = FuDeviceUtils.getDeviceName()
        cameraRender = mBinding?.glView?.let { FaceUnityManager.newCameraRender(it) }
    }

    // Toggles the camera, asking for the camera permission first if it is missing
    private fun startCallIfIdle() {
        // With the permission, resumes and toggles at once. Otherwise asks with request code 8 and
        // toggles after the callback only if CallManager is not idle by then.
        if (hasCameraPermission()) {
            cameraRender?.resume()
            CallManager.toggleCamera()
            return
        }
        checkActivityPermission(8, "") {
            if (!CallManager.isIdle) {
                cameraRender?.resume()
                CallManager.toggleCamera()
            }
        }
    }

    /**
     * Bound to the camera button in the incoming, outgoing and in-call layouts. When
     * cameraState.value is true it resumes the render before toggling, maybe after a tip. When it
     * is false it pauses the render and toggles.
     */
    private fun onAnswerClicked() {
        val isOpenCamera = CallManager.cameraState.value

        if (isOpenCamera) {
            if (AppPrefs.shouldShowCameraTip()) {
                // When the tip reports notFound, resetCameraTip is called. Either way the camera
                // toggle goes ahead.
                showCameraOpenTip { notFound ->
                    if (notFound) AppPrefs.resetCameraTip()
                    startCallIfIdle()
                }
            } else {
                startCallIfIdle()
            }
        } else {
            cameraRender?.pause()
            CallManager.toggleCamera()
        }
    }


    /**
     * isActive is true only from the in-call hang-up buttons. The loading dialog stays up until
     * showCallingUi or onDestroy dismisses it.
     */
    private fun hangUp(isActive: Boolean = false) {
        AudioPlayerManager.getInstance().stopAll()
        LoadingHelper.show(this, false)
        if (callMode == 1) {
            CallManager.stopCall(isActive = isActive)
        } else {
            CallManager.finishCall(isActive = isActive)
        }
    }

    private fun checkBalanceAndRecharge() {
        runOnMain {
            var hasBalance = 0
            // Coins divided by price, using integer division: 250 coins at price 60 gives 4. A
            // price of 0 skips the division, so hasBalance stays 0, as it does outside a charged,
            // active call.
            if (CallManager.isNeedCharge && CallManager.status == CallStatus.CALLING) {
                val callPrice = CallManager.callUser?.videoPrice?.toInt() ?: 0
                if (callPrice != 0) hasBalance = UserResourceManager.getCoin2() / callPrice
            }
            CoinRechargeBottomDialog(
                this,
                1,
                hasBalance
            ).show()
        }

    }

    /**
     * Users for whom isMale is true get camera, hang-up and accept on imageSecond, imageFirst and
     * imageThird. Everyone else gets hang-up on imageSecond and accept on imageThird, with
     * imageFirst hidden.
     */
    private fun showIncomingUi() {
        mBinding?.imageEighth?.setHidden(true)
        mBinding?.textNine?.setHidden()
        mBinding?.imageFourth?.setHidden()
        mBinding?.imageFifth?.setHidden()
        mBinding?.textEight?.text = "正在邀请你视频通话"
        // The bell flag is true here and false in the outgoing layout.
        AudioPlayerManager.getInstance().startAudioVideoBell(true)
        val cameraOpen = CallManager.cameraState.value
        // Passes false, so the swap flag is ignored until the call connects.
        updateControlsForState(false)
        if (UserSession.isMale()) {
            mBinding?.imageSecond?.apply {
                setVisible()
                setImageResource(
                    if (cameraOpen) com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera_active
                    else com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera
                )
                setNotFastClickListener { onAnswerClicked() }
            }
            mBinding?.imageFirst?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_hangup)
                setNotFastClickListener {
                    hangUp()
                }
            }
            mBinding?.imageThird?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_start)
                setNotFastClickListener {
                    startVideoStream()
                }
            }
        } else {
            mBinding?.imageFirst?.setHidden()
            mBinding?.imageSecond?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_hangup)
                setNotFastClickListener {
                    hangUp()
                }
            }
            mBinding?.imageThird?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_start)
                setNotFastClickListener {
                    startVideoStream()
                }
            }

        }


    }

    /**
     * Users for whom isMale is true get camera on imageSecond and hang-up on imageThird. Everyone
     * else gets only hang-up on imageFirst.
     */
    private fun showOutgoingUi() {
        // 视频连通中
        mBinding?.imageEighth?.setVisible()
        mBinding?.textNine?.setHidden()
        mBinding?.imageFourth?.setHidden()
        mBinding?.imageFifth?.setHidden()
        mBinding?.textEight?.text = "正在等待对方连接"
        AudioPlayerManager.getInstance().startAudioVideoBell(false)
        val cameraOpen = CallManager.cameraState.value
        updateControlsForState(false)
        if (UserSession.isMale()) {
            mBinding?.imageFirst?.setHidden()
            mBinding?.imageSecond?.apply {
                setVisible()
                setImageResource(
                    if (cameraOpen) com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera_active
                    else com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera
                )
                setNotFastClickListener {
                    onAnswerClicked()
                }
            }
            mBinding?.imageThird?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_hangup)
                setNotFastClickListener {
                    hangUp()
                }
            }
        } else {
            mBinding?.imageSecond?.setHidden()
            mBinding?.imageThird?.setHidden()
            mBinding?.imageFirst?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_hangup)
                setNotFastClickListener {
                    hangUp()
                }
            }
        }
    }


    private fun switchCamera() {
        FaceUnityManager.switchCamera()
    }

    /**
     * Clears the invitation views, stops the animation, shows the timer and closes any loading
     * dialog. textEight is hidden before its text is set, so the text stays invisible.
     */
    private fun showCallingUi() {
        mBinding?.portraitTwo?.setHidden()
        mBinding?.textSix?.setHidden()
        mBinding?.layoutA?.setHidden()
        mBinding?.textEight?.setHidden()
        mBinding?.lottieView?.cancelAnimation()
        mBinding?.lottieView?.setHidden()
        mBinding?.imageEighth?.setVisible()
        mBinding?.textNine?.setVisible()
        mBinding?.layoutE?.setVisible()
        mBinding?.textEight?.text = "通话中"
        LoadingHelper.dismiss()
        mBinding?.cardView?.setVisible()
        val cameraOpen = CallManager.cameraState.value
        // The swap flag decides which camera frame belongs to which side in
        // updateControlsForState.
        val localRender = CallManager.isViewSwapped
        updateControlsForState(localRender)
        // Users for whom isMale is true get five buttons: switch, camera, gift, coins and hang-up.
        // Everyone else gets switch on imageSecond and hang-up on imageThird.
        if (UserSession.isMale()) {
            mBinding?.imageFourth?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_switch)
                setNotFastClickListener {
                    switchCamera()
                }
            }
            mBinding?.imageFifth?.apply {
                setVisible()
                setImageResource(
                    if (cameraOpen) com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera_active
                    else com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera
                )
                setNotFastClickListener {
                    onAnswerClicked()
                }
            }

            mBinding?.imageSecond?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_gift)
                setNotFastClickListener {
                    showGiftDialog()
                }
            }

            mBinding?.imageThird?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_coins)
                setNotFastClickListener {
                    checkBalanceAndRecharge()
                }
            }

            mBinding?.imageFirst?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_hangup)
                setNotFastClickListener {
                    hangUp(true)
                }
            }
        } else {
            mBinding?.imageFourth?.setHidden()
            mBinding?.imageFifth?.setHidden()
            mBinding?.imageFirst?.setHidden()
            mBinding?.imageSecond?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_switch)
                setNotFastClickListener {
                    switchCamera()
                }
            }
            mBinding?.imageThird?.apply {
                setVisible()
                setImageResource(com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_hangup)
                setNotFastClickListener {
                    hangUp(true)
                }
            }

        }

    }

    private fun showGiftDialog() {
        // The dialog receives the call user converted with convertToUser, or null when there is no
        // call user.
        GiftSheetDialog(
            this@VideoChatActivity,
            CallManager.callUser?.convertToUser(),
            1
        ).show()
    }

    /**
     * Reads status and cameraState from CallManager on each call, so it can be called again at any
     * time to resync the views. IDLE changes nothing.
     */
    private fun updateControlsForState(localRender: Boolean) {
        // Sync button states with CallManager's source of truth

        when (CallManager.status) {
            CallStatus.IDLE -> {

            }

            CallStatus.CALLING -> {
                val cameraOpen = CallManager.cameraState.value
                val mirrorized = CallManager.cameraState.isCameraFront

                mBinding?.textFive?.setHidden()
                if (UserSession.isMale()) {
                    mBinding?.imageFifth?.apply {
                        setImageResource(
                            if (cameraOpen) com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera_active
                            else com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera
                        )
                    }
                }

                // Example: localRender true, value true and isCameraFront false shows frameTwo and
                // hides frameContainer. localRender false with value true shows frameContainer
                // captioned "您的摄像头已关闭".
                if (localRender) {
                    if (cameraOpen) {
                        mBinding?.frameTwo?.setVisible()
                    } else {
                        mBinding?.frameTwo?.setHidden()
                    }
                    if (mirrorized) {
                        mBinding?.frameContainer?.setVisible()
                        mBinding?.captionText?.text = "对方未开启摄像头"
                        mBinding?.captionText?.setVisible()
                    } else {
                        mBinding?.frameContainer?.setHidden()
                    }
                } else {
                    if (cameraOpen) {
                        mBinding?.frameContainer?.setVisible()
                        mBinding?.captionText?.text = "您的摄像头已关闭"
                        mBinding?.captionText?.setVisible()
                    } else {
                        mBinding?.frameContainer?.setHidden()
                    }
                    if (mirrorized) {
                        mBinding?.frameTwo?.setVisible()
                    } else {
                        mBinding?.frameTwo?.setHidden()
                    }

                }

            }

            // TO_INVITED and ON_INVITED run the same steps. A true value shows frameContainer with
            // textFive and no caption, and false hides both.
            CallStatus.TO_INVITED -> {
                val cameraOpen = CallManager.cameraState.value

                if (UserSession.isMale()) {
                    mBinding?.imageSecond?.apply {
                        setImageResource(
                            if (cameraOpen) com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera_active
                            else com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera
                        )
                    }
                }

                if (cameraOpen) {
                    mBinding?.frameContainer?.setVisible()
                    mBinding?.captionText?.setHidden()
                    mBinding?.textFive?.setVisible()
                } else {
                    mBinding?.frameContainer?.setHidden()
                    mBinding?.textFive?.setHidden()
                }
            }

            CallStatus.ON_INVITED -> {
                val cameraOpen = CallManager.cameraState.value

                if (UserSession.isMale()) {
                    mBinding?.imageSecond?.apply {
                        setImageResource(
                            if (cameraOpen) com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera_active
                            else com.vellavo.sx.R.drawable.welt_ic_fullscreen_call_camera
                        )
                    }
                }

                if (cameraOpen) {
                    mBinding?.frameContainer?.setVisible()
                    mBinding?.captionText?.setHidden()
                    mBinding?.textFive?.setVisible()
                } else {
                    mBinding?.frameContainer?.setHidden()
                    mBinding?.textFive?.setHidden()
                }
            }
        }
    }

    /**
     * Stops the sounds and shows loading, then does the rest inside the MatchCoordinator callback.
     * Mode 1 starts a call with no room. Other modes need the "room" extra and a CallManager that
     * is not idle.
     */
    private fun startVideoStream() {
        AudioPlayerManager.getInstance().stopAll()
        LoadingHelper.show(this, false)
        MatchCoordinator.runCallback {
            if (callMode == 1) {
                CallManager.startCall(
                    2,
                    null,
                    mBinding?.textureTwo,
                    mBinding?.textureView
                )
            } else {
                val room = intent.getStringExtra("room")
                // A missing room or an idle CallManager sets the status to IDLE directly, shows a
                // long toast and closes the screen.
                if (room.isNullOrEmpty()) {
                    showToastMessage(this, "当前通话出现错误", Toast.LENGTH_LONG)
                    CallManager.status = CallStatus.IDLE
                    finish()
                    return@runCallback
                }

                if (CallManager.isIdle) {
                    showToastMessage(this, "对方已取消或已被其他用户抢先接听", Toast.LENGTH_LONG)
                    CallManager.status = CallStatus.IDLE
                    finish()
                    return@runCallback
                }

                CallManager.startMatch(
                    2,
                    room,
                    mBinding?.textureTwo,
                    mBinding?.textureView
                )


            }
        }

    }

    /**
     * Uses request code 7 when cameraState.value is true and code 4 with a rationale text
     * otherwise. In both, the first callback ends the chat and closes the screen, and the second
     * runs initCall.
     */
    override fun showLoadError() {
        if (CallManager.cameraState.value) checkPermissionWithRationale(
            7,
            "",
            {
                CallManager.finishChat()
                finish()
            },
            { initCall() }
        )
        else {
            checkPermissionWithRationale(
                4,
                "语音通话需要你的麦克风和相机权限",
                {
                    CallManager.finishChat()
                    finish()
                },
                { initCall() }
            )
        }
        // The tap listener is attached here, so tapping textureTwo swaps the views only after this
        // runs and only while CALLING.
        mBinding?.textureTwo?.setNotFastClickListener {
            if (CallManager.status == CallStatus.CALLING) CallManager.swapViews()
        }
    }

    /**
     * CALLING and TO_INVITED minimise to the float window without super, freeing the render.
     * ON_INVITED ends the call, using stopCall for C2C and finishCall otherwise, then closes. Any
     * other status does nothing, so the back press is swallowed.
     */
    override fun onBackPressed() {
        // 返回键显示悬浮窗
        when (CallManager.status) {
            CallStatus.CALLING, CallStatus.TO_INVITED -> {
                CallManager.showFloatWindow(this) {
                    cameraRender?.pause()
                    cameraRender?.release()
                    cameraRender = null
                }
            }

            CallStatus.ON_INVITED -> {
                if (CallManager.audioType == CallManager.CallType.C2C) {
                    CallManager.stopCall()
                } else {
                    CallManager.finishCall()
                }
                super.onBackPressed()
            }

            else -> {}
        }
    }

    override fun onStateChanged(status: CallStatus) {
        when (status) {
            CallStatus.IDLE -> {
                // CallEndedEvent is posted before finish, so subscribers hear that the call ended
                // as this screen closes.
                EventBus.getDefault().post(CallEndedEvent())
                finish()

            }

            CallStatus.CALLING -> showCallingUi()

            CallStatus.TO_INVITED -> showOutgoingUi()

            CallStatus.ON_INVITED -> showIncomingUi()

        }
    }

    companion object Launcher {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_MODE = "mode"

        /**
         * Mode 2 removes the float window even when context is null. Only a non-null context
         * launches the activity. The literal "room" key must match the one startVideoStream reads.
         */
        fun start(context: Context?, type: Int, mode: Int, room: String? = null) {
            // 关闭悬浮窗口
            if (mode == 2) {
                FloatWindowManager.removeView()
            }
            if (context != null) {
                IntentNav.startActivity(
                    context,
                    VideoChatActivity::class.java,
                    arrayOf(
                        EXTRA_TYPE to type,
                        EXTRA_MODE to mode,
                        "room" to room
                    )
                )
            }
        }
    }

    /**
     * Unregistering first stops late callbacks during teardown. cameraRender may already be null
     * if the float window released it.
     */
    protected override fun onDestroy() {
        CallManager.removeListener(this)
        LoadingHelper.dismiss()
        cameraRender?.release()
        super.onDestroy()
    }


}
