package event

import android.net.Uri

/**
 * The media picker's answer to a [MediaPickerRequestEvent] with [requestCode]: the picked items.
 */
class MediaPickerResultEvent(val requestCode: Int, val result: List<Uri>?)
