/*
 * Wraps a single ZegoExpressEngine in a process-wide object that the call screens use for login,
 * publishing, playback, preview and signalling. The engine is created lazily on first access to
 * mEngine, so init must run first: it stores the Application and sets the log config before that
 * first access builds the engine. A call normally runs loginRoom, then setEventHandler, then
 * startPublishStream and startPlayStream as streams arrive, and ends with logoutRoom. Room,
 * stream, user and device callbacks are translated into IZEGOMatchListener calls. Only one handler
 * is installed at a time, and each logout clears it.
 */
package com.vellavo.thirdparty.zego

import android.app.Application
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import app.audio.chat.CallManager
import app.session.UserSession
import app.util.logDebug
import app.util.tryAction as runSafely

import com.vellavo.faceunity.FaceUnityManager
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.service.CallForegroundService

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType
import im.zego.zegoexpress.constants.ZegoDeviceType
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoLogConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVideoConfig

import org.json.JSONObject

object ZEGOEngineManager {
    private val TAG = "音视频DEBUG"
    /**
     * Lazy creation reads app, falling back to ShixinApplication.instance when init has not run
     * yet. Every member below goes through this one instance.
     */
    private val mEngine: ZegoExpressEngine by lazy {
        val profile: ZegoEngineProfile = ZegoEngineProfile()
        // ZEGO app ID
        profile.appID = 0L
        profile.application = app ?: ShixinApplication.instance
        profile.scenario = ZegoScenario.STANDARD_VIDEO_CALL
        ZegoExpressEngine.createEngine(profile, null)
    }
    /**
     * Holds the stream ID most recently passed to startPublishStream.
     */
    private var selfStreamID: String = ""
    /**
     * Set to true or false by the custom capture handler's onStart and onStop, so it reflects
     * whether the engine has started custom capture.
     */
    var isCapture: Boolean = false
    private var app: Application? = null

    /**
     * The order here matters: app must be assigned and the log config set before mEngine is first
     * touched on the logoutRoom line, because that access is what creates the engine. It then
     * applies the video settings and switches on custom capture.
     */
    fun init(applicationContext: Application) {
        app = applicationContext
        val configuration: ZegoLogConfig = ZegoLogConfig()
        configuration.logPath = applicationContext.filesDir.absolutePath
        // 1024 * 1024 * 5 gives 5,242,880 bytes, which is 5 MiB for the log file size.
        configuration.logSize = 1024 * 1024 * 5L
        ZegoExpressEngine.setLogConfig(configuration)
        mEngine.logoutRoom()
        initConfig()
        setCustomVideoCapture()
    }

    fun refreshRoomToken(roomId: String, tokenId: String) {
        logDebug("REFRESH TOKEN:$roomId")
        // Forwards a new token for the room, typically in answer to the listener's
        // onTokenWillExpire callback.
        mEngine.renewToken(roomId, tokenId)
    }

    /**
     * Tears the call down in order: stop the local preview, stop playing the remote stream if an
     * ID was given, and stop publishing. It finishes with the single-argument overload, which also
     * clears the event handler.
     */
    fun logoutRoom(selfStreamID: String? = null, remoteStreamID: String? = null) {
        logDebug("LOGOUT ROOM:${selfStreamID}, ${remoteStreamID}")
        stopPreview()
        // A null or empty remote stream ID skips stopPlayStream, so no play call is made with a
        // blank ID.
        if (remoteStreamID != null && remoteStreamID.isNotEmpty()) {
            stopPlayStream(remoteStreamID)
        }
        stopPublishStream()
        logoutRoom(selfStreamID)
    }

    /**
     * When roomId is null or empty, the argument-less engine logout is used and leaves every room.
     * Otherwise only the named room is left. In both cases the listener is detached afterwards.
     */
    fun logoutRoom(roomId: String? = null) {
        logDebug("LOGOUT ROOM:$roomId")
        if (roomId.isNullOrEmpty()) {
            mEngine.logoutRoom()
        } else {
            mEngine.logoutRoom(roomId)
        }
        removeEventHandler()
    }

    private fun removeEventHandler() {
        logDebug("REMOVE HANDLER")
        mEngine.setEventHandler(null)
    }

    fun destroyEngine() {
        ZegoExpressEngine.destroyEngine(null)
    }

    fun getZEGOEngine(): ZegoExpressEngine {
        return mEngine
    }

    /**
     * Drops any earlier room first, so a login never overlaps a previous session. It sets the
     * scenario from isVideo and reapplies initConfig. The room is then joined with user-status
     * notifications and a cap of two members, and audio is prepared before the preview starts on
     * the given view.
     */
    fun loginRoom(
        roomID: String,
        userId: String,
        isVideo: Boolean,
        view: View? = null,
        tokenId: String
    ) {
        logDebug("LOGIN ROOM:${roomID}, ${userId}, ${isVideo}")
        mEngine.logoutRoom()
        if (isVideo) {
            mEngine.setRoomScenario(ZegoScenario.STANDARD_VIDEO_CALL)
        } else {
            mEngine.setRoomScenario(ZegoScenario.STANDARD_VOICE_CALL)
        }
        initConfig()
        // 登录房间
        val user: ZegoUser = ZegoUser(userId)
        val config: ZegoRoomConfig = ZegoRoomConfig()
        config.isUserStatusNotify = true
        // A cap of 2 means a third login attempt fails, which onRoomStateChanged reports as a
        // failed login.
        config.maxMemberCount = 2
        config.token = tokenId
        mEngine.loginRoom(roomID, user, config)
        mEngine.setAECMode(ZegoAECMode.SOFT)
        mEngine.enableAEC(true)
        setMicrophone(false)
        setHandsFree(true)
        startPreview(view)
    }

    /**
     * Always removes the current handler before installing a new one. Each call therefore creates
     * a fresh handler whose mEnteredUser starts out null.
     */
    fun setEventHandler(listener: IZEGOMatchListener) {
        removeEventHandler()
        logDebug("SET HANDLER")
        mEngine.setEventHandler(object : IZegoEventHandler() {
            // Remembers the first user reported as entering. Later ADD updates are ignored for the
            // lifetime of this handler.
            private var mEnteredUser: String? = null

            override fun onLocalDeviceExceptionOccurred(
                errorCode: ZegoDeviceExceptionType?,
                deviceType: ZegoDeviceType?,
                deviceId: String?
            ) {
                super.onLocalDeviceExceptionOccurred(errorCode, deviceType, deviceId)
                logDebug("DEVICE ERROR: ${errorCode?.name}, ${deviceType?.name}, ${deviceId}")
                // When the engine omits the error type or the device type, no message is sent to
                // the listener.
                if (errorCode != null && deviceType != null) {
                    val deviceString = when (deviceType) {
                        ZegoDeviceType.CAMERA -> "摄像头"
                        ZegoDeviceType.MICROPHONE -> "麦克风"
                        ZegoDeviceType.SPEAKER -> "扬声器"
                        ZegoDeviceType.AUDIO_DEVICE -> "音频设备"
                        ZegoDeviceType.AUDIO_SESSION -> "音频会话"
                        else -> "未知设备"
                    }
                    val errorString = when (errorCode) {
                        ZegoDeviceExceptionType.GENERIC -> "一般性设备异常"
                        ZegoDeviceExceptionType.INVALID_ID -> "无效设备 ID"
                        ZegoDeviceExceptionType.PERMISSION_NOT_GRANTED -> "没有设备权限，请检查摄像头或麦克风的权限"
                        ZegoDeviceExceptionType.ZERO_CAPTURE_FPS -> "设备的采集帧率为 0"
                        ZegoDeviceExceptionType.DEVICE_OCCUPIED -> "设备被占用"
                        ZegoDeviceExceptionType.DEVICE_UNPLUGGED -> "设备被拔出（未连接）"
                        else -> "未知设备异常"
                    }
                    listener.onDeviceError("$deviceString：$errorString")
                }
            }

            override fun onNetworkQuality(
                userID: String?,
                upstreamQuality: ZegoStreamQualityLevel?,
                downstreamQuality: ZegoStreamQualityLevel?
            ) {
                super.onNetworkQuality(userID, upstreamQuality, downstreamQuality)
                // An empty or null userID means the quality report is for the local user. The
                // listener gets a "bad network" flag, which is the negation of goodNet.
                if (userID.isNullOrEmpty()) {
                    // 自己网络质量
                    val goodNet =
                        upstreamQuality != ZegoStreamQualityLevel.DIE && upstreamQuality != ZegoStreamQualityLevel.UNKNOWN
                    listener.onMineNetworkQuality(!goodNet)
                } else {
                    // 对方网络质量
                    val goodNet =
                        upstreamQuality != ZegoStreamQualityLevel.DIE && upstreamQuality != ZegoStreamQualityLevel.UNKNOWN
                    listener.onOtherNetworkQuality(!goodNet)
                }
            }

            override fun onPlayerMediaEvent(
                streamID: String?,
                event: ZegoPlayerMediaEvent?
            ) {
                super.onPlayerMediaEvent(streamID, event)
                logDebug("PLAYER EVENT:${streamID}, ${event?.name}")
            }

            override fun onPublisherStateUpdate(
                streamID: String?,
                state: ZegoPublisherState?,
                errorCode: Int,
                extendedData: JSONObject?
            ) {
                super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
                logDebug("PUBLISHER UPDATE: ${streamID}, ${state?.name}, ${errorCode}")
                // Only a drop to NO_PUBLISH with a nonzero error code counts as a failure. A
                // normal stop with code 0 is not reported.
                if (state == ZegoPublisherState.NO_PUBLISH && errorCode != 0) {
                    if (streamID != null) {
                        listener.onPublishStreamFail(streamID, errorCode)
                    }
                }
            }

            override fun onRemoteCameraStateUpdate(
                streamID: String?,
                state: ZegoRemoteDeviceState?
            ) {
                logDebug("REMOTE CAMERA UPDATE：${streamID}, ${state?.name}")
                // Every state other than OPEN, including null, is reported as camera off.
                val cameraState = state == ZegoRemoteDeviceState.OPEN
                // 对方的摄像头状态
                listener.onRemoteCameraChanged(streamID, cameraState)
            }

            override fun onRoomStateChanged(
                roomID: String?,
                reason: ZegoRoomStateChangedReason?,
                errorCode: Int,
                extendedData: JSONObject?
            ) {
                super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
                logDebug("ROOM STATE CHANGED:${roomID}, ${reason?.name}, ${errorCode}")
                // The branch order matters: the two specific LOGIN_FAILED codes are checked before
                // the generic LOGIN_FAILED case. Otherwise every failure would show the generic
                // message with the code in brackets.
                if (reason == ZegoRoomStateChangedReason.LOGIN_FAILED && errorCode == 1002034) {
                    // 房间已满员
                    listener.onUserEnterRoomFail("当前房间已满员")
                } else if (reason == ZegoRoomStateChangedReason.LOGIN_FAILED && errorCode == 1002033) {
                    listener.onUserEnterRoomFail("登录房间鉴权失败")
                } else if (reason == ZegoRoomStateChangedReason.LOGIN_FAILED) {
                    listener.onUserEnterRoomFail("登录房间失败[$errorCode]")
                } else if (reason == ZegoRoomStateChangedReason.LOGINED && errorCode == 0) {
                    // Starting the foreground service is wrapped in runSafely, so a failure there
                    // does not stop onMyselfEnterRoomSuccess from being called.
                    runSafely {
                        // 成功登录房间, 开启前台通话服务
                        val intent = Intent(ShixinApplication.instance, CallForegroundService::class.java)
                        ContextCompat.startForegroundService(ShixinApplication.instance, intent)
                    }
                    listener.onMyselfEnterRoomSuccess()
                } else if (reason == ZegoRoomStateChangedReason.KICK_OUT) {
                    listener.onKickOut(roomID)
                }
            }

            override fun onRoomStreamUpdate(
                roomID: String,
                updateType: ZegoUpdateType,
                streamList: ArrayList<ZegoStream>,
                extendedData: JSONObject?
            ) {
                super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
                // Any update type other than ADD is treated as a removal and forwarded to
                // onMediaStreamReduce.
                if (updateType == ZegoUpdateType.ADD) {
                    logDebug("STREAM ADD:${roomID}, ${streamList.map { it.streamID }}")
                    listener.onMediaStreamIncrease(roomID, streamList.map { it.streamID })
                } else {
                    logDebug("STREAM REDUCE:${roomID}, ${streamList.map { it.streamID }}")
                    listener.onMediaStreamReduce(roomID, streamList.map { it.streamID })
                }
            }

            override fun onRoomTokenWillExpire(roomID: String, remainTimeInSecond: Int) {
                super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
                logDebug("TOKEN WILL EXPIRE:${roomID}, ${remainTimeInSecond}")
                listener.onTokenWillExpire(roomID, remainTimeInSecond)
            }

            override fun onRoomUserUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                userList: ArrayList<ZegoUser>?
            ) {
                super.onRoomUserUpdate(roomID, updateType, userList)
                // Updates without a room ID are dropped before the user list is looked at.
                if (roomID.isNullOrEmpty()) {
                    return
                }
                if (updateType == ZegoUpdateType.ADD) {
                    logDebug("USER ENTER:${userList?.map { it?.userID }}, ${roomID}, ENTERED USER=$mEnteredUser")
                    val enterUserIds = userList?.mapNotNull { it?.userID }
                    // The listener is told only once per handler, on the first ADD that carries at
                    // least one non-null user ID. For example, an ADD with [a, b] records a and
                    // forwards both, and a later ADD with [c] is ignored.
                    if (enterUserIds?.isNotEmpty() == true && mEnteredUser == null) {
                        mEnteredUser = enterUserIds[0]
                        listener.onUsersEnter(roomID, enterUserIds)
                    }
                } else {
                    logDebug("USER EXIT:${userList?.map { it?.userID }}, ${roomID}")
                    // Exits are always forwarded. A null user list becomes an empty list.
                    listener.onUserExit(roomID, userList?.mapNotNull { it?.userID } ?: emptyList())
                }
            }
        })
    }

    fun setFrontCamera(isFront: Boolean) {
        logDebug("CAMERA:${isFront}")
        mEngine.useFrontCamera(isFront)
    }

    fun setHandsFree(isUseSpeaker: Boolean) {
        logDebug("HANDSFREE:${isUseSpeaker}")
        mEngine.setAudioRouteToSpeaker(isUseSpeaker)
    }

    fun setMicrophone(isOpen: Boolean) {
        logDebug("MIC:${isOpen}")
        mEngine.muteMicrophone(isOpen)
    }

    fun startPlayStream(streamId: String, view: View? = null) {
        logDebug("START PLAY:${streamId}")
        // A null view still creates a canvas, and the engine receives that canvas unchanged.
        val remoteView = ZegoCanvas(view)
        // ASPECT_FILL fills the whole view, cropping the edges rather than showing letterbox bars.
        remoteView.viewMode = ZegoViewMode.ASPECT_FILL
        mEngine.startPlayingStream(streamId, remoteView)
    }

    fun startPreview(view: View?) {
        logDebug("START PREVIEW:${view == null}")
        val previewView = ZegoCanvas(view)
        previewView.viewMode = ZegoViewMode.ASPECT_FILL
        mEngine.startPreview(previewView)
    }

    /**
     * The stream ID is recorded before publishing starts. For video calls, the video track is
     * muted only when the camera is open but not enabled. An open and enabled camera, or a closed
     * camera, leaves video unmuted.
     */
    fun startPublishStream(streamId: String) {
        selfStreamID = streamId
        val callManager = CallManager.instance
        if (callManager.isVideoCall()) {
            if (callManager.cameraState.isOpen()) {
                if (callManager.cameraState.isEnabled()) {
                    muteVideoStream(false)
                } else {
                    muteVideoStream(true)
                }
            } else {
                muteVideoStream(false)
            }
            // This runs for video calls only, after the mute state is chosen and before publishing
            // begins.
            FaceUnityManager.updatePushBlack()
        }
        logDebug("START PUBLISH:${streamId}")
        mEngine.startPublishingStream(streamId)
    }

    fun stopPlayStream(streamId: String) {
        logDebug("STOP PLAY:${streamId}")
        mEngine.stopPlayingStream(streamId)
    }
    
    fun stopPreview() {
        logDebug("STOP PREVIEW")
        mEngine.stopPreview()
    }

    fun stopPublishStream() {
        logDebug("STOP PUBLISH")
        mEngine.stopPublishingStream()
    }

    /**
     * Capture stays at 720x1280 for every user. The branch on UserSession.isFemale picks the
     * encode settings: 720x1280 at bitrate 1500 with hardware encoding switched on, or 360x640 at
     * bitrate 600. Both use 15 fps.
     */
    private fun initConfig() {
        val videoConfig = ZegoVideoConfig()
        videoConfig.setCaptureResolution(720, 1280)
        if (UserSession.isFemale()) {
            videoConfig.setEncodeResolution(720, 1280)
            videoConfig.setVideoFPS(15)
            videoConfig.setVideoBitrate(1500)
            mEngine.enableHardwareEncoder(true)
        } else {
            // 360x640 is half of 720x1280 on each side, so each frame has a quarter of the pixels.
            videoConfig.setEncodeResolution(360, 640)
            videoConfig.setVideoFPS(15)
            videoConfig.setVideoBitrate(600)
        }
        mEngine.setVideoConfig(videoConfig)
        // Only the local preview is mirrored, so the published stream keeps its original
        // orientation.
        mEngine.setVideoMirrorMode(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR)
        // POST applies scaling after capture, letting capture resolution and encode resolution
        // differ as set above.
        mEngine.setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode.POST)
    }

    /**
     * Turns on custom capture with raw-data buffers on the main publish channel. The handler does
     * not check the channel and sets isCapture from onStart and onStop.
     */
    private fun setCustomVideoCapture() {
        val config = ZegoCustomVideoCaptureConfig()
        config.bufferType = ZegoVideoBufferType.RAW_DATA
        mEngine.enableCustomVideoCapture(true, config, ZegoPublishChannel.MAIN)
        mEngine.setCustomVideoCaptureHandler(object : IZegoCustomVideoCaptureHandler() {
            override fun onEncodedDataTrafficControl(
                trafficControlInfo: ZegoTrafficControlInfo,
                channel: ZegoPublishChannel
            ) {
                super.onEncodedDataTrafficControl(trafficControlInfo, channel)
            }

            override fun onStart(channel: ZegoPublishChannel) {
                super.onStart(channel)
                ZEGOEngineManager.isCapture = true
            }

            override fun onStop(channel: ZegoPublishChannel) {
                super.onStop(channel)
                ZEGOEngineManager.isCapture = false
            }
        })
    }

    /**
     * Switches on GL texture processing and routes the frames to the handler built by
     * FaceBeautyProcessor. Unlike custom capture, init does not call this.
     */
    fun setCustomVideoProcessing() {
        val config = ZegoCustomVideoProcessConfig()
        config.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        mEngine.enableCustomVideoProcessing(true, config)
        mEngine.setCustomVideoProcessHandler(FaceBeautyProcessor.createZegoCustomVideoProcessHandler())
    }

    fun muteVideoStream(mute: Boolean) {
        logDebug("MUTE PUBLISH:${mute}")
        // The call goes through getZEGOEngine, which returns the same lazily created mEngine.
        this.getZEGOEngine().mutePublishStreamVideo(mute)
    }

    fun openCamera(open: Boolean) {
        mEngine.enableCamera(open)
    }
    
    fun sendBarrage(roomId: String, content: String) {
        mEngine.sendBarrageMessage(roomId, content, null)
    }

    /**
     * When userIds is null, a null recipient list is passed to the engine. Otherwise each Int ID
     * is turned into a ZegoUser through its decimal string. The result callback receives the error
     * code and does nothing with it.
     */
    fun sendCommand(roomId: String, command: String, userIds: List<Int>? = null) {
        mEngine.sendCustomCommand(
            roomId,
            command,
            userIds?.map { ZegoUser(it.toString()) }?.let { ArrayList(it) },
            object : IZegoIMSendCustomCommandCallback {
            override fun onIMSendCustomCommandResult(errorCode: Int) {
            }
        })
    }
}
