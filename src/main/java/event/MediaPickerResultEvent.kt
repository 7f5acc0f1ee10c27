package event

import android.content.Intent

/**
 * The media picker's answer to a [MediaPickerRequestEvent] with [requestCode]: its result data.
 */
class MediaPickerResultEvent(val requestCode: Int, val result: Intent?)
