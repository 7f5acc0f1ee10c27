/*
 * An image view with a filled oval background in the given color, the round backdrop for the
 * refresh drawable.
 */
package com.vellavo.sx.view.refresh

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.appcompat.widget.AppCompatImageView

/**
 * Round holder of a [RefreshDrawable]: an image view drawn on a circle of [circleColor].
 */
class RefreshView(context: Context, circleColor: Int) : AppCompatImageView(context) {

    init {
        // The oval stretches to the view's bounds, so it is a circle only when the view is square.
        background = ShapeDrawable(OvalShape()).apply { paint.color = circleColor }
    }
}
