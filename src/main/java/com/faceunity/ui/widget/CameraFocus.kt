/*
 * Image view for a camera focus frame; it reads the outer size, inner size and ratio from XML
 * attributes once, when it is constructed.
 */
package com.faceunity.ui.widget

import res.DimenIds
import res.Styleables
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 对焦选框
 */
class CameraFocus @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val sizeOuter: Int
    private val sizeInner: Int
    private val ratio: Float

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.CameraFocus)
        // Both sizes fall back to the same focusSize dimension resource when the attribute is
        // absent, so without XML values the outer and inner sizes are equal.
        sizeOuter = typedArray.getDimensionPixelSize(
            Styleables.sizeOuter,
            context.resources.getDimensionPixelSize(DimenIds.focusSize)
        )
        sizeInner = typedArray.getDimensionPixelSize(
            Styleables.sizeInner, context.resources.getDimensionPixelSize(
                DimenIds.focusSize
            )
        )
        ratio = typedArray.getFloat(Styleables.ratio, 0.666f)
        typedArray.recycle()
    }

    companion object {
        private val TAG = CameraFocus::class.java.simpleName
    }
}
