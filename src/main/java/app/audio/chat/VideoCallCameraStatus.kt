package app.audio.chat

/**
 * All flags default to false; vars mean equals and hashCode follow later edits.
 */
data class VideoCallCameraStatus(
    var isMyCameraClosed: Boolean = false,
    var isOtherSideCameraClosed: Boolean = false,
    var isPushBlackScreen: Boolean = false,
    var isConfigFromApi: Boolean = false
)
