package event

/**
 * Asks the main screen to open the media picker; the pick comes back as a
 * [MediaPickerResultEvent] with the same [requestCode].
 */
class MediaPickerRequestEvent(val requestCode: Int)
