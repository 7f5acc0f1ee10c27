/*
 * Supplies a horizontal, non-reversed linear layout manager whose smoothScrollToPosition uses a
 * LinearSmoothScroller with a fixed slower speed.
 */
package com.vellavo.sx.ui.home.user

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollSpeedLinearLayoutManger(context: Context) : LinearLayoutManager(
    context, LinearLayoutManager.HORIZONTAL, false
) {
    private val scrollSpeed = 600f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
            // Returns milliseconds per pixel, so a larger value scrolls more slowly; at 480 dpi
            // this is 600 / 480 = 1.25 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return scrollSpeed / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
