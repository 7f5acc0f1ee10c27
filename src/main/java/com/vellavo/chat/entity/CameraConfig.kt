/*
 * Carries two switches, camera closing and black-image pushing, each read as on only when its
 * value is exactly 1.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class CameraConfig(
    /**
     * 是否关闭摄像头：1--关闭，0--开启
     */
    @SerializedName("close_camera")
    val closeCamera: Int?,
    /**
     *  1代表打开黑图 ，0为不打开
     */
    @SerializedName("push_black_image")
    val pushBlackImage: Int?
) {
    fun isCameraClosed(): Boolean {
        // A null or 0 value yields false.
        return closeCamera != null && closeCamera == 1
    }

    fun isPushBlackImage(): Boolean {
        return pushBlackImage != null && pushBlackImage == 1
    }
}
