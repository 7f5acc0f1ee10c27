/*
 * Holds one picked media Uri for a feed post, with boolean flags.
 */
package com.vellavo.chat.entity

import android.net.Uri

data class PublishFeedImage(val uri: Uri, val isVideo: Boolean = false, val isAdd: Boolean = false)
