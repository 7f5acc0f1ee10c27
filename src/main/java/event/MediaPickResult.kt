/*
 * Groups a count with separate lists of picked image and video URIs.
 */
package event

import android.net.Uri

class MediaPickResult(val count: Int, val images: List<Uri>, val videos: List<Uri>)
