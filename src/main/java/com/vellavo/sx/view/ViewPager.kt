/*
 * A ViewPager whose paging can be turned off: while scrollable is false, touches are neither
 * intercepted nor handled by the parent class, so swipes do not change pages.
 */
package com.vellavo.sx.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ViewPager : androidx.viewpager.widget.ViewPager {
    var scrollable: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollable) {
            // Exceptions from the parent's interception are swallowed and treated as not
            // intercepting.
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e :Exception) {
                false
            }
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollable) {
            super.onTouchEvent(ev)
        } else false
    }
}
