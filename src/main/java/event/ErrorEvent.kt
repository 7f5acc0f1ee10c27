package event

/**
 * An error to show the user for [duration] ms: the [throwable]'s message, or [message].
 * [flag] marks errors of a device (camera, microphone).
 */
class ErrorEvent(
    val throwable: Throwable? = null,
    val message: String? = null,
    val duration: Long = 1000L,
    val flag: Boolean = false
)
