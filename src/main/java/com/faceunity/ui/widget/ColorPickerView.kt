/*
 * Frame layout that inflates a color picker layout into itself and keeps the preview's drawable as
 * a GradientDrawable.
 */
package com.faceunity.ui.widget

import databinding.ColorPickerBinding
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * 颜色选择器
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mBinding by lazy {
        ColorPickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var gradientDrawable: GradientDrawable

    init {
        // Reading mBinding here forces the lazy inflation, and the cast throws if the preview's
        // drawable is not a GradientDrawable.
        gradientDrawable = mBinding.colorPreview.drawable as GradientDrawable
    }
}
