/*
 * Keeps the state of the one voice or video call the app runs at a time: its status, type, kind,
 * peer, room and stream ids, bound views and timer jobs. A call begins in startCall or startMatch,
 * or with an incoming invite in OnInvitedHandler. Each sets the type, kind and room, moves the
 * status through changeStatus and fetches a room token before handing off to CallBase (C2C) or
 * ZEGOEngineManager (match). Listeners held by weak reference hear status, peer and media changes.
 * Every ending path (stopCall, finishCall, abortCall, resetChat) reaches changeStatus(IDLE), and
 * changeStatus then runs clearCall to cancel jobs, leave a match room, close the floating window
 * and reset device flags.
 */
package app.audio.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.floatwindow.FloatWindowManager
import app.lifecycle.ActivityTracker
import app.session.AuthStore
import app.session.UserSession
import app.util.formatPiDanId
import app.util.mapHttpResult
import callapi.CallBase
import com.vellavo.chat.entity.AudioUser
import com.vellavo.chat.entity.CameraConfig
import com.vellavo.faceunity.FaceUnityManager
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.service.CallForegroundService
import java.lang.ref.WeakReference
import app.session.NotificationHelper
import app.session.TeenModePrefs
import app.util.logCallImp
import app.util.parsePiDanId
import app.util.showErrorToast
import app.util.showAudioEvaluatePopup
import app.util.showEvaluatePopup
import app.util.toast.showToastMessage
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.ui.message.chat.audioVideo.AudioChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.VideoChatActivity
import com.vellavo.thirdparty.zego.ZEGOEngineManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.widget.Toast

/**
 * Delegating to MainScope gives each bare launch here the main dispatcher and a supervisor job, so
 * one failing child coroutine does not cancel the others; each job lives until its own handle is
 * cancelled.
 */
object CallManager : CoroutineScope by MainScope() {
    /**
     * Each of these error helpers launches on the main dispatcher, waits 1500 ms, then shows one
     * toast; the caller returns at once.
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
            showToastMessage("对方金币不足，暂无法接听", Toast.LENGTH_LONG)
        }
    }

    private fun CoroutineScope.checkUserCoinError(throwable: Throwable) {
        launch(Dispatchers.Main) {
            delay(1500)
            showErrorToast(throwable, "未知错误，请重试")
        }
    }

    /**
     * sIsMe picks the message: true speaks of the user's own coins, as chargePre passes it; false
     * speaks of the peer's coins.
     */
    private fun CoroutineScope.checkUserCoinToast(sIsMe: Boolean) {
        launch(Dispatchers.Main) {
            delay(1500)
            showToastMessage(if (sIsMe) "金币不足，暂无法接听" else "对方金币不足，暂无法接听", Toast.LENGTH_LONG)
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
            showToastMessage("未知错误，请重试", Toast.LENGTH_LONG)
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
        /**
         * Being an extension inside the handler, this runs only with a scope as receiver. If my
         * match invite is still out, the match is dropped through resetCall, which tells no
         * listener, and a toast and a one-second pause follow before the new invite is taken. The
         * invite's peer, room and kind are then stored and listeners hear ON_INVITED. The call
         * screen opens only after the peer's card has loaded; if that request fails, only an error
         * toast shows and the status stays ON_INVITED.
         */
        fun CoroutineScope.onInvited() {
            launch(Dispatchers.Main) {
                logCallImp(
                    "C2CL-INVITATION SCOPE START")
                // 匹配中的邀请先结束，再切换到新的邀请
                if (getCurrentAudioType() == CallType.MATCH && getStatusStatic() == CallStatus.TO_INVITED) {
                    logCallImp( "C2CL-MATCH ON INVITED-STOP" )
                    ZEGOEngineManager.logoutRoom(remoteStreamID = streamId)
                    resetCall()
                    showToastMessage(
                         "对方已取消", Toast.LENGTH_LONG)
                    // The delay suspends only this coroutine, so the toast stays up for a second
                    // before the invite's state replaces the match's.
                    delay(1000)
                }
                setAudioTypeStatic(CallType.C2C)
                setPeerIdStatic(inviterId.parsePiDanId())
                setRoomIdStatic(invitationId)
                setCallKindStatic(mediaType)
                changeStatus( CallStatus.ON_INVITED, "邀请通话中" )
                logCallImp("C2CL-INVITATION SCOPE PARAM END")
                fetchCallTargetBridge(inviterId.parsePiDanId()) {
                    startCallActivity(mediaType)
                }
            }
        }
        /**
         * The screen opens only while the app is in the foreground and teen mode is off; otherwise
         * nothing here opens it. mediaType 1 opens the audio screen and any other value, such as
         * 2, opens the video screen.
         */
        private fun startCallActivity(mediaType: Int) {
            //判断App是否在前台
            if (!NotificationHelper.isAppInBackground(ShixinApplication.instance) &&
                !TeenModePrefs.isTeenModeOn()) {
                if (mediaType == 1) {
                    logCallImp( "C2CL-OPEN AUDIO CALL" )
                    AudioChatActivity.start(
                        ActivityTracker.currentActivity,
                        2,
                        1,
                    )
                } else {
                    logCallImp( "C2CL-OPEN VIDEO CALL" )
                    VideoChatActivity.start(
                        ActivityTracker.currentActivity,
                        2,
                        1,
                    )
                }
            }
        }
    }

    // ---- call state ----

    /** IDLE: no call; TO_INVITED: my invite is out; ON_INVITED: I am invited; CALLING: connected. */
    enum class CallStatus { IDLE, TO_INVITED, ON_INVITED, CALLING }

    /** C2C: a call to a chosen user (IM signalling); MATCH: a random-match room. */
    enum class CallType { C2C, MATCH }

    /** FULL: the call screen shows; SMALL_FLOAT: the call runs in the floating window. */
    enum class FloatMode { FULL, SMALL_FLOAT }

    /**
     * Lets Java callers reach the object itself through a static accessor.
     */
    @JvmStatic
    val instance: CallManager
        get() = this

    val context: Context
        get() = ShixinApplication.instance

    /**
     * The JvmName pair renames the property's accessors so they do not clash on the JVM with the
     * explicit getStatus and setStatus functions below.
     */
    @get:JvmName("statusValue")
    @set:JvmName("statusValue")
    var status: CallStatus = CallStatus.IDLE

    /**
     * statusStatic and every other status accessor read and write the one status field.
     */
    var statusStatic: CallStatus
        @JvmName("statusStaticValue") get() = status
        set(value) { status = value }

    fun getStatus(): CallStatus = status

    fun getStatusStatic(): CallStatus = status

    /** Sets the status without telling the listeners. */
    fun setStatus(newStatus: CallStatus) {
        status = newStatus
    }

    val isIdle: Boolean
        get() = status == CallStatus.IDLE

    /**
     * Set by startCall, startMatch and onInvited; clearCall leaves it, so after a call ends it
     * keeps the last type, which finishChat and abortCall read to choose their path.
     */
    var audioType: CallType = CallType.C2C

    /**
     * Renamed for the same JVM signature clash, here with getCurrentAudioType.
     */
    val currentAudioType: CallType
        @JvmName("currentAudioTypeValue") get() = audioType

    fun getCurrentAudioType(): CallType = audioType

    fun setAudioTypeStatic(type: CallType) {
        audioType = type
    }

    /** 1: voice, 2: video. */
    var callKind: Int = 1

    /**
     * isVideoCall tests for 2 only, so any other value behaves as voice.
     */
    fun setCallKindStatic(kind: Int) {
        callKind = kind
    }

    /**
     * Renamed so the getter does not clash with the isVideoCall function.
     */
    @get:JvmName("videoCall")
    val isVideoCall: Boolean
        get() = callKind == 2

    fun isVideoCall(): Boolean = callKind == 2

    /** Men pay per minute for their calls; women are paid. */
    @get:JvmName("needCharge")
    val isNeedCharge: Boolean
        get() = !UserSession.isFemale()

    fun isNeedCharge(): Boolean = !UserSession.isFemale()

    var isInitiatorStatic: Boolean = false

    /**
     * True means the microphone is on; clearCall sets it back to true.
     */
    private var micOn: Boolean = true

    fun isMicOn(): Boolean = micOn

    var handsFreeStatic: Boolean = true

    fun isHandsFreeOn(): Boolean = handsFreeStatic

    /**
     * Flipped by swapViews and reset by clearCall.
     */
    var isViewSwapped: Boolean = false

    var floatMode: FloatMode = FloatMode.FULL

    // ---- the peer and the room ----

    @get:JvmName("callUserValue")
    @set:JvmName("callUserValue")
    var callUser: AudioUser? = null

    var callUserStatic: AudioUser?
        get() = callUser
        set(value) { callUser = value }

    fun getCallUser(): AudioUser? = callUser

    /**
     * peerIdStatic follows only a user that has an id, so passing null keeps the previous peer id.
     */
    fun setCallUser(user: AudioUser?) {
        callUser = user
        if (user?.id != null) peerIdStatic = user.id ?: 0
    }

    /**
     * The setter is renamed so it does not clash with setPeerIdStatic(Int), which has the same JVM
     * signature.
     */
    var peerIdStatic: Int = 0
        @JvmName("peerIdStaticValue") set

    fun setPeerIdStatic(peerId: Int) {
        peerIdStatic = peerId
    }

    var roomId: String = ""

    var roomIdStatic: String
        get() = roomId
        /**
         * Renamed so this setter does not clash with setRoomIdStatic.
         */
        @JvmName("roomIdStaticValue") set(value) { roomId = value }

    val roomIdValue: String
        get() = roomId

    fun setRoomIdStatic(id: String) {
        roomId = id
    }

    /** The peer's (remote) stream id. */
    var streamId: String = ""

    var streamIdStatic: String
        get() = streamId
        set(value) { streamId = value }

    /** My stream id in a room: room + "_zego_stream_" + my user id. */
    fun buildRoomKey(roomId: String): String = roomId + "_zego_stream_" + UserSession.getUserId()

    /** The last end code (3 ended, 4 rejected, 5 cancelled, 6 no answer / time up). */
    var lastEndCode: Int = 0

    // ---- views ----

    var floatView: View? = null
    /**
     * Set by startCall, startMatch, recoverVideoView and refreshVideoView, and nulled by
     * clearCall.
     */
    var remoteView: View? = null
    var localView: View? = null
    var countdownView: TextView? = null

    /**
     * value true means my camera is off; isPushBlackScreen chooses between muting the stream and
     * sending black frames while it is off.
     */
    val cameraState: VideoCallCameraStatus = VideoCallCameraStatus()

    /**
     * Takes the camera state from the server's config and marks it as having come from there.
     */
    fun initCameraStatus(config: CameraConfig) {
        cameraState.value = config.isCameraClosed()
        cameraState.isPushBlackScreen = config.isPushBlackImage()
        cameraState.isConfigFromApi = true
    }

    /**
     * A copy-on-write list lets a listener add or remove itself during a callback without a
     * ConcurrentModificationException, and weak references let a screen that never unregisters
     * still be collected.
     */
    val listeners: MutableList<WeakReference<CallStateListener>> = java.util.concurrent.CopyOnWriteArrayList()

    fun addListener(listener: CallStateListener) {
        // Dead references and any earlier entry for the same object (by identity) are dropped
        // first, so a listener added twice is still called once per event.
        listeners.removeAll { it.get() == null || it.get() === listener }
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: CallStateListener) {
        // Also prunes references whose listener has been collected.
        listeners.removeAll { it.get() == null || it.get() === listener }
    }

    /** Sets the status and tells every listener; IDLE also ends what is left of the call. */
    fun changeStatus(newStatus: CallStatus, msg: String?) {
        logCallImp("STATUS: $status -> $newStatus, $msg")
        // Taken before the status is overwritten: true only when a connected call goes IDLE, so
        // ending from TO_INVITED or ON_INVITED gives no evaluation.
        val ended = status == CallStatus.CALLING && newStatus == CallStatus.IDLE
        status = newStatus
        if (newStatus == CallStatus.IDLE) {
            // clearCall runs before the listeners hear the change, so they see the jobs already
            // cancelled and the views already null.
            clearCall()
        }
        // A paid call that ran asks its payer to evaluate the peer, once the call screen is gone.
        val peer = callUser?.convertToUser()
        if (ended && isNeedCharge && peer != null) {
            peer.room_Id = roomId
            // The kind is read now; the popup itself waits 500 ms on the main dispatcher.
            val video = isVideoCall
            launch {
                delay(500)
                if (video) showEvaluatePopup(peer) else showAudioEvaluatePopup(peer)
            }
        }
        // Listeners are called in the order they were added; collected ones are skipped.
        for (ref in listeners) ref.get()?.onStateChanged(newStatus)
    }

    // ---- jobs ----

    var tokenJob: Job? = null
    /**
     * Like the private jobs, it is cancelled by clearCall.
     */
    var myBadJob: Job? = null
    private var otherBadJob: Job? = null
    private var badCountdownJob: Job? = null
    private var timerJob: Job? = null
    private var waitJob: Job? = null

    /** Seconds left for a match invite to be answered. */
    var waitingSeconds: Int = 0

    /**
     * Cancelling first keeps at most one timer loop running from this handle.
     */
    fun startTimer() {
        timerJob?.cancel()
        timerJob = launch { callTimerLoop() }
    }

    /** 20 s for the peer to connect (type 1: C2C, 2: match). */
    fun startBadCountdown(type: Int) {
        // Restarting cancels any earlier countdown; checkStream stops it once the peer's stream is
        // up.
        badCountdownJob?.cancel()
        badCountdownJob = launch { inviteWaitJob(type) }
    }

    fun stopBadCountdown() {
        badCountdownJob?.cancel()
        badCountdownJob = null
    }

    fun startMyBadNet(type: Int) {
        // A second start while a job is stored is ignored; only stopMyBadNet clears the handle, so
        // a job that finished on its own still blocks a restart until stop is called.
        if (myBadJob == null) myBadJob = launch { selfNetworkWarningJob(type) }
    }

    fun stopMyBadNet() {
        myBadJob?.cancel()
        myBadJob = null
    }

    fun startOtherBadNet(type: Int) {
        // Same rule as startMyBadNet, for the peer's network.
        if (otherBadJob == null) otherBadJob = launch { peerNetworkWarningJob(type) }
    }

    fun stopOtherBadNet() {
        otherBadJob?.cancel()
        otherBadJob = null
    }

    /** Waits waitingSeconds (30 unless set) for a match invite to be taken. */
    fun startWaiting(seconds: Int = 30) {
        // waitingSeconds is set before the job starts, so the new job reads the new value.
        waitingSeconds = seconds
        waitJob?.cancel()
        waitJob = launch { timeoutControlJob() }
    }

    fun stopWaiting() {
        waitJob?.cancel()
        waitJob = null
    }

    /**
     * Tells the server the match room's state (2 connected, 6 timed out: POST api/match/v1/calling),
     * then runs block whatever the answer.
     */
    fun startWithTimeout(type: Int, block: (() -> Unit)? = null) {
        // The room is read once, so a later change of roomId does not affect this request.
        val room = roomId
        // block runs on success, on a request error, or when building or subscribing the request
        // throws, so the caller continues in each case.
        runCatching {
            ApiClient.settingsApi.updateCalling(
                room, if (isInitiatorStatic) 1 else 2, type, callKind, callKind, null, null, null, null
            ).subscribe({ block?.invoke() }, { error ->
                logCallImp("CALLING STATE ERROR:$type, $error")
                block?.invoke()
            })
        }.onFailure { block?.invoke() }
    }

    // ---- server calls ----

    fun fetchRoomToken(roomId: String, callback: (String) -> Unit) {
        // On error only a toast shows and callback never runs, so a room login or call start
        // waiting on the token stops there.
        ApiClient.apiService.getZegoToken(UserSession.getUserId().toString(), roomId)
            .mapHttpResult()
            .subscribe({ token -> callback(token) }, { error -> launch { getRtcTokenError(error) } })
    }

    /** Loads the peer's card into callUser, then runs callback. */
    fun fetchCallTarget(peerId: Int, callback: () -> Unit) {
        // callUser is replaced, peerIdStatic set and listeners told onPeerInfo before callback
        // runs, so a screen opened in the callback already has the peer. On error only a toast
        // shows and callback is skipped.
        ApiClient.apiService.getUserCard(peerId)
            .mapHttpResult()
            .subscribe({ user ->
                callUser = AudioUser().fillByUser(user)
                peerIdStatic = peerId
                for (ref in listeners) ref.get()?.onPeerInfo(callUser)
                callback()
            }, { error -> launch { getAudioUserError(error) } })
    }

    fun fetchCallTargetBridge(peerId: Int, callback: () -> Unit) = fetchCallTarget(peerId, callback)

    fun requestUserInfo(id: Int?, nick: String?) {
        // A null id falls back to the current peer; 0 means there is no peer, and nothing is
        // fetched.
        val peer = id ?: peerIdStatic
        if (peer != 0) fetchCallTarget(peer) {}
    }

    /** Charges the minute that starts at second sec (POST api/match/v1/charge). */
    fun chargePre(sec: Int) {
        // Only a paying user is charged, and only while connected and with a loaded peer. Price is
        // the peer's video or voice price with null as 0. Example: a video call with videoPrice 60
        // sends 60 along with sec. Any error shows the own-coins toast and ends the call through
        // endCall.
        if (!isNeedCharge || status != CallStatus.CALLING) return
        val user = callUser ?: return
        val price = (if (isVideoCall) user.videoPrice else user.voicePrice) ?: 0
        ApiClient.settingsApi.charge(
            roomId, UserSession.getUserId(), user.id ?: peerIdStatic, user.nick ?: "", callKind, price, sec
        ).subscribe({}, { error ->
            logCallImp("CHARGE ERROR:$error")
            launch { checkUserCoinToast(true) }
            endCall()
        })
    }

    /** Settles the minutes up to second sec (POST api/match/v2/settlement). */
    fun settle(sec: Int) {
        // Unlike chargePre this does not check the status, so it still runs after the call has
        // gone IDLE while callUser, kept by clearCall, is set. Errors are only logged.
        if (!isNeedCharge) return
        val user = callUser ?: return
        val price = (if (isVideoCall) user.videoPrice else user.voicePrice) ?: 0
        ApiClient.settingsApi.settle(
            roomId, UserSession.getUserId(), user.id ?: peerIdStatic, UserSession.nick, callKind, price, sec
        ).subscribe({}, { error -> logCallImp("SETTLE ERROR:$error") })
    }

    /** The stream check of a voice room: the stream is up, so the call is live. */
    fun checkStream(roomId: String, streamId: String) {
        logCallImp("CHECK STREAM:$roomId, $streamId")
        // The arguments are only logged; the effect is to stop the peer-connect countdown.
        stopBadCountdown()
    }

    /** The stream check of a video room: as checkStream, and the black-frame push follows the camera. */
    fun checkVideoStream(roomId: String, streamId: String) {
        checkStream(roomId, streamId)
        FaceUnityManager.updatePushBlack()
    }

    /** Shows, every minute at second 30, the time paid for in a charged call. */
    fun showCallCountdown() {
        if (isNeedCharge && status == CallStatus.CALLING) logCallImp("CALL COUNTDOWN")
    }

    fun acquireWakeLock() {
        // Delegates to NotificationHelper.wakeScreen with the application context.
        NotificationHelper.wakeScreen(context)
    }

    // ---- devices ----

    fun toggleMic(callback: (Boolean) -> Unit) {
        // Flips the stored state first, so callback receives the new value.
        micOn = !micOn
        ZEGOEngineManager.setMicrophone(!micOn)
        callback(micOn)
    }

    fun toggleHandsFree(callback: (Boolean) -> Unit) {
        // The new value is sent to the engine and then to callback.
        handsFreeStatic = !handsFreeStatic
        ZEGOEngineManager.setHandsFree(handsFreeStatic)
        callback(handsFreeStatic)
    }

    /** Turns my camera off or on (cameraState.value true = off). */
    fun toggleCamera() {
        // After the flip, openCamera gets true when the camera should run. While connected, the
        // stream is muted only when the camera is off and no black frames are pushed: off with
        // push false mutes; off with push true keeps the stream going.
        cameraState.value = !cameraState.value
        ZEGOEngineManager.openCamera(!cameraState.value)
        if (status == CallStatus.CALLING) {
            ZEGOEngineManager.muteVideoStream(cameraState.value && !cameraState.isPushBlackScreen)
        }
        FaceUnityManager.updatePushBlack()
        notifyMediaState()
    }

    /** The peer's camera went off (true) or on. */
    fun notifyCameraChanged(isClosed: Boolean) {
        // Only the peer's flag changes; listeners then get both camera states.
        cameraState.isOtherSideCameraClosed = isClosed
        notifyMediaState()
    }

    private fun notifyMediaState() {
        for (ref in listeners) {
            // Both flags are stored as closed, so they are inverted here: listeners receive (peer
            // camera on, my camera on).
            ref.get()?.onMediaStateChanged(!cameraState.isOtherSideCameraClosed, !cameraState.value)
        }
    }

    // ---- views ----

    private fun callEngine(): CallBase = CallBase.create(context, ShixinApplication.instance)

    fun swapViews() {
        // The views are passed with their roles exchanged. With remote R and local L,
        // refreshVideoView(L, R) stores L as remoteView, previews into R and plays the peer into
        // L. Unless both are set, only the flag flips.
        isViewSwapped = !isViewSwapped
        val remote = remoteView
        val local = localView
        if (remote != null && local != null) refreshVideoView(local, remote)
    }

    /** Puts the peer's video in remote and mine in local again. */
    fun recoverVideoView(remote: View?, local: View?) {
        remoteView = remote
        localView = local
        // C2C views go through the call engine. For a match, my preview is restored and the peer
        // plays only once streamId is known.
        if (audioType == CallType.C2C) {
            callEngine().recoverView(local, remote)
        } else {
            ZEGOEngineManager.startPreview(local)
            if (streamId.isNotEmpty()) ZEGOEngineManager.startPlayStream(streamId, remote)
        }
    }

    fun refreshVideoView(remote: View?, local: View?) {
        remoteView = remote
        localView = local
        // Unlike recoverVideoView, the ZEGO preview and playback run for both types, after the
        // call engine for C2C.
        if (audioType == CallType.C2C) {
            callEngine().refreshView(local, remote)
        }
        ZEGOEngineManager.startPreview(local)
        if (streamId.isNotEmpty()) ZEGOEngineManager.startPlayStream(streamId, remote)
    }

    /** Rebinds the floating window's video (remote while calling) or hides it (voice). */
    fun refreshFloat(showVoice: Boolean) {
        // Nothing happens without a floating view, or when voice is asked for or the call is
        // voice. While connected with a known stream the window shows the peer; otherwise it shows
        // my preview, as while waiting for an answer.
        val view = floatView ?: return
        if (showVoice || !isVideoCall) return
        if (status == CallStatus.CALLING && streamId.isNotEmpty()) {
            ZEGOEngineManager.startPlayStream(streamId, view)
        } else {
            ZEGOEngineManager.startPreview(view)
        }
    }

    /** Back to the call screen: the floating window goes. */
    fun restoreFullMode() {
        // The window is hidden only when it is shown; the mode is set to FULL either way.
        if (floatMode == FloatMode.SMALL_FLOAT) {
            FloatWindowManager.hideFloat()
            floatView = null
        }
        floatMode = FloatMode.FULL
    }

    /** Moves the call into the floating window, then closes the screen (after onShown). */
    fun showFloatWindow(activity: Activity, onShown: (() -> Unit)? = null) {
        // On SUCCESS the mode and view are stored before refreshFloat, which reads floatView;
        // onShown runs before the activity finishes. A CLICK reopens the call screen from the
        // current activity, or else the given one, with mode 2 for a match and 1 for C2C, plus the
        // room. Other events are ignored.
        FloatWindowManager.show2(activity, if (isVideoCall) 2 else 1) { event, view ->
            when (event) {
                FloatWindowManager.FloatEvent.SUCCESS -> {
                    floatMode = FloatMode.SMALL_FLOAT
                    floatView = view
                    refreshFloat(false)
                    onShown?.invoke()
                    activity.finish()
                }
                FloatWindowManager.FloatEvent.CLICK -> {
                    val host = ActivityTracker.currentActivity ?: activity
                    val mode = if (audioType == CallType.MATCH) 2 else 1
                    if (isVideoCall) VideoChatActivity.start(host, 1, mode, roomId)
                    else AudioChatActivity.start(host, 1, mode, roomId)
                }
                else -> {}
            }
        }
    }

    fun showFloatWindowDefaults(activity: Activity) = showFloatWindow(activity, null)

    // ---- lifecycle ----

    /** Registers the call engine (IM signalling) for the logged-in user; incoming calls need it. */
    fun initCallEngine() {
        // A new event handler is set on each call, and startCall calls this every time.
        val engine = callEngine()
        engine.setListener(CallEventHandler())
        engine.loginIm(AuthStore.getAppId(), AuthStore.getTencentId(), null)
    }

    /**
     * A C2C call: with a room id, invite callUser into it (TO_INVITED); without, accept the
     * pending invite (roomId came with it).
     */
    fun startCall(kind: Int, room: String?, remote: View?, local: View?) {
        initCallEngine()
        audioType = CallType.C2C
        callKind = kind
        remoteView = remote
        localView = local
        if (!room.isNullOrEmpty()) {
            roomId = room
            isInitiatorStatic = true
            val peer = callUser?.tencentId?.takeIf { it.isNotEmpty() } ?: callUser?.id.formatPiDanId()
            changeStatus(CallStatus.TO_INVITED, "等待对方接听")
            fetchRoomToken(room) { token ->
                callEngine().startCall(peer, room, kind, remote, local, token)
            }
        } else {
            isInitiatorStatic = false
            fetchRoomToken(roomId) { token ->
                callEngine().acceptCall(remote, local, token)
            }
        }
    }

    /** A match room: log in, wait for the peer (MatchEventHandler takes it from there). */
    fun startMatch(kind: Int, room: String, remote: View?, local: View?) {
        remoteView = remote
        localView = local
        // A rebind returns before the type, kind or status change and before any new login, token
        // fetch or waiting timer.
        if (audioType == CallType.MATCH && roomId == room && !isIdle) {
            // Already in this room (the call screen took over from the match view): rebind.
            if (local != null) ZEGOEngineManager.startPreview(local)
            if (streamId.isNotEmpty()) ZEGOEngineManager.startPlayStream(streamId, remote)
            return
        }
        audioType = CallType.MATCH
        callKind = kind
        roomId = room
        // Only a start from IDLE makes me the initiator and moves to TO_INVITED; otherwise the
        // status is kept.
        if (status == CallStatus.IDLE) {
            isInitiatorStatic = true
            changeStatus(CallStatus.TO_INVITED, "匹配中")
        }
        // The event handler is set before the token request, so it is in place before loginRoom
        // runs.
        ZEGOEngineManager.setEventHandler(MatchEventHandler())
        fetchRoomToken(room) { token ->
            ZEGOEngineManager.loginRoom(room, UserSession.getUserId().toString(), kind == 2, local, token)
        }
        startWaiting()
    }

    /** Ends a C2C call: hang up (or decline / cancel), then IDLE. */
    fun stopCall(msg: String? = null, isActive: Boolean = true, sendEvent: Boolean = true) {
        logCallImp("STOP CALL:$msg, $isActive, $sendEvent")
        // Only a C2C call signals through the call engine, with !isActive and sendEvent; a match
        // reaches its room logout through clearCall.
        if (audioType == CallType.C2C) callEngine().hangUp(!isActive, sendEvent, false)
        if (!msg.isNullOrEmpty()) showToastMessage(msg, Toast.LENGTH_LONG)
        changeStatus(CallStatus.IDLE, msg ?: "通话已结束")
    }

    /**
     * Only isActive is passed, and it defaults to false here: stopCallBridge() calls hangUp(true,
     * true, false).
     */
    fun stopCallBridge(isUserInitiated: Boolean = false) = stopCall(isActive = isUserInitiated)

    /** Ends a match call: leave the room, then IDLE. */
    fun finishCall(isActive: Boolean = false, msg: String? = null) {
        // isActive is only logged; leaving the room happens in clearCall, because audioType is
        // still MATCH.
        logCallImp("FINISH CALL:$isActive, $msg")
        if (!msg.isNullOrEmpty()) showToastMessage(msg, Toast.LENGTH_LONG)
        changeStatus(CallStatus.IDLE, msg ?: "通话已结束")
    }

    fun finishCallBridge(userInitiated: Boolean = false) = finishCall(userInitiated)

    fun finishMatch(msg: String) = finishCall(false, msg)

    /** Ends whatever call runs (logout, teen mode, a refused permission). */
    fun finishChat() {
        // Does nothing when no call runs; the stored type chooses the ending path.
        if (isIdle) return
        if (audioType == CallType.C2C) stopCall() else finishCall()
    }

    /** The screen failed before the call started: drop it without signalling. */
    fun abortCall() {
        // Unlike stopCall, this sends no hang-up and shows no toast.
        if (audioType == CallType.C2C) callEngine().setReady(false)
        changeStatus(CallStatus.IDLE, "")
    }

    fun endCall() = finishChat()

    /** Ends the call with peerId (blocked): msg is shown. */
    fun endCall(peerId: Int?, msg: String) {
        // A null peerId ends any running call. Example: with peerIdStatic 7, endCall(8, m) does
        // nothing and endCall(7, m) ends the call.
        if (isIdle || (peerId != null && peerId != peerIdStatic)) return
        if (audioType == CallType.C2C) stopCall(msg) else finishCall(false, msg)
    }

    fun onCallEnded(userId: Int?, msg: String) = endCall(userId, msg)

    fun endCallWithCode(code: Int, sender: Int = 0, isFree: Boolean = false) {
        // Only logs the code and records it; the status does not change.
        logCallImp("END CODE:$code, $sender, $isFree")
        lastEndCode = code
    }

    /** Forgets the call without telling anyone (a match replaced by an invite). */
    fun resetCall() {
        // clearCall runs first while audioType still holds the old type, so a match room is still
        // left; no listener hears the change and no evaluation is offered.
        clearCall()
        status = CallStatus.IDLE
    }

    /**
     * Unlike resetCall, this notifies listeners and can offer the evaluation.
     */
    fun resetChat() = changeStatus(CallStatus.IDLE, "")

    /**
     * roomId, callUser, peerIdStatic, audioType, callKind and lastEndCode survive this; the accept
     * branch of startCall and the evaluation popup read some of them afterwards.
     */
    private fun clearCall() {
        timerJob?.cancel()
        timerJob = null
        stopWaiting()
        stopBadCountdown()
        stopMyBadNet()
        stopOtherBadNet()
        tokenJob?.cancel()
        tokenJob = null
        if (audioType == CallType.MATCH) {
            // Logging out reads streamId before it is cleared further down.
            ZEGOEngineManager.logoutRoom(roomId, streamId)
            floatwindow.FloatWindowManager.removeView() // the match's waiting view
        }
        if (floatMode == FloatMode.SMALL_FLOAT) FloatWindowManager.hideFloat()
        // Wrapped so that a failing stopService does not stop the resets that follow.
        runCatching { context.stopService(Intent(context, CallForegroundService::class.java)) }
        floatMode = FloatMode.FULL
        floatView = null
        remoteView = null
        localView = null
        streamId = ""
        isViewSwapped = false
        micOn = true
        handsFreeStatic = true
        cameraState.isOtherSideCameraClosed = false
    }
}
