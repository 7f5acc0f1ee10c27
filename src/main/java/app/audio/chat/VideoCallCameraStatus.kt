package app.audio.chat

/**
 * All flags default to false; vars mean equals and hashCode follow later edits.
 */
data class VideoCallCameraStatus(
    var isMyCameraClosed: Boolean = false,
    var isOtherSideCameraClosed: Boolean = false,
    var isPushBlackScreen: Boolean = false,
    var isConfigFromApi: Boolean = false
) {
    /** My camera is off (CallManager.cameraState.value). */
    var value: Boolean
        get() = isMyCameraClosed
        set(v) { isMyCameraClosed = v }

    /** The local camera preview may be rendered. */
    var enableCameraRender: Boolean = true

    var isCameraFront: Boolean = true

    /** The camera config came from the server (api/rights/v1/camera). */
    fun isInitialized(): Boolean = isConfigFromApi

    /** The camera-off state is on. */
    fun isOpen(): Boolean = isMyCameraClosed

    fun isCameraOpen(): Boolean = isMyCameraClosed

    /** With the camera off, black frames are pushed instead of muting the video. */
    fun isEnabled(): Boolean = isPushBlackScreen

    fun isBlackScreenPushEnabled(): Boolean = isPushBlackScreen
}
