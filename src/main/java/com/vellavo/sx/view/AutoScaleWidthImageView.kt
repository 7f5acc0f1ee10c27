/*
 * Image view that keeps the width its parent offers and derives its height from the drawable's
 * aspect ratio, rounding up. With no drawable it measures as a normal ImageView.
 */
package com.vellavo.sx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import kotlin.math.ceil

class AutoScaleWidthImageView : ImageView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(drawable != null) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // E.g. width 300 with a 400×200 drawable gives 300 × 200 / 400 = 150.
            val height = ceil(width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
