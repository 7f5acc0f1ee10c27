/*
 * Pairs an IM image and its snapshot image with an optional local send path.
 */
package com.vellavo.chat.entity

import com.tencent.imsdk.v2.V2TIMImageElem

data class IMImage(
    val image : V2TIMImageElem.V2TIMImage?,
    val snapImage : V2TIMImageElem.V2TIMImage?,
    val localSendPath: String? = null
)
