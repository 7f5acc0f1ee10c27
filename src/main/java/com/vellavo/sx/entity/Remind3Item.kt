/*
 * Bundles the icon, texts and resource IDs for a two-button prompt; the texts and icon default to
 * null, while the colours, backgrounds and non-cancelable flag fall back to fixed defaults.
 */
package com.vellavo.sx.entity

import com.vellavo.sx.R

/**
 * Every parameter has a default, so Remind3Item(title = "x") is valid and keeps the default button
 * colours and backgrounds; copy() changes one field the same way.
 */
data class Remind3Item(
    val iconRes: Int? = null,//图标
    val title: String? = null,//标题
    val content: String? = null,//内容
    val firstBtnText: String? = null,//第一按钮
    val secondBtnText: String? = null,//第二按钮
    val bottomTipText: String? = null,//底部提示
    val firstBtnTextColorRes: Int = R.color.white,//第一按钮文字颜色
    val secondBtnTextColorRes: Int = R.color.gray_9B,//第二按钮文字颜色
    val firstBtnTextBackgroundRes: Int = R.drawable.bg_red_blank_16,//第一按钮文字背景
    val secondBtnTextBackgroundRes: Int = R.drawable.bg_gray_blank_16,//第二按钮文字背景
    val bottomTipTextColor: Int = R.color.white_02,//底部提示文本颜色
    val isCancel: Boolean = false,//是否可以关闭
)
