/*
 * Describes the text, colors, backgrounds and dismissibility of a two-button reminder dialog. The
 * color and background fields take Android resource ids, and every field has a default, so callers
 * set only what differs.
 */
package com.vellavo.chat.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.vellavo.sx.R

data class RemindDialogItem(
    val title: String = "",
    val content: String = "",
    val firstBtnText: String = "",
    val secondBtnText: String = "",
    @ColorRes val firstBtnTextColor: Int = R.color.color_options_option,
    @ColorRes val secondBtnTextColor: Int = R.color.white,
    @DrawableRes val firstBtnBackground: Int = R.drawable.shape_gradient_ff_876bff_f56af3,
    @DrawableRes val secondBtnBackground: Int = R.drawable.shape_gradient_ff_ff8e9d_ff_4c4cf7,
    val cancelable: Boolean = true,
)
