/*
 * Privacy switches that Gson fills from snake_case JSON keys, each held as a nullable Int flag.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

data class UserPrivacy(
    @SerializedName("guardlist_hide") var angelHide: Int?,
    @SerializedName("distance_hide") var distanceHide: Int?,
    @SerializedName("level_hide") var levelHide: Int?,
    @SerializedName("close_camera") var closeCamera: Int?
) {

    /**
     * Only the value 1 counts as true; null, 0 or any other number gives false, and the other
     * three checks follow the same rule.
     */
    fun isAngelHide(): Boolean {
        return angelHide == 1
    }

    fun isCloseCamera(): Boolean {
        return closeCamera == 1
    }

    fun isDistanceHide(): Boolean {
        return distanceHide == 1
    }

    fun isLevelHide(): Boolean {
        return levelHide == 1
    }

}
