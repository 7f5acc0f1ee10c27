/*
 * Carries the remind dialog's texts and exposes them under the names the dialog reads: content is
 * tipTop, the first button is noStr and the second button is yesStr.
 */
package com.vellavo.chat.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.vellavo.sx.R

/**
 * The remind dialog's item as PopupDialogs builds it (title, tip, the two button texts), read by
 * RemindDialog2 under RemindDialogItem's field names.
 */
data class RemindDialogItem2(
    val title: String = "",
    val tipTop: String = "",
    val noStr: String = "",
    val yesStr: String = "",
    val cancelable: Boolean = true,
) {
    val content: String get() = tipTop
    val firstBtnText: String get() = noStr
    val secondBtnText: String get() = yesStr
    /**
     * These four are not constructor parameters, so every item gets the same colours and
     * backgrounds, and equals, hashCode, copy and toString ignore them.
     */
    @ColorRes val firstBtnTextColor: Int = R.color.color_options_option
    @ColorRes val secondBtnTextColor: Int = R.color.white
    @DrawableRes val firstBtnBackground: Int = R.drawable.shape_gradient_ff_876bff_f56af3
    @DrawableRes val secondBtnBackground: Int = R.drawable.shape_gradient_ff_ff8e9d_ff_4c4cf7
}
