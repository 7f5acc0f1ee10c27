/*
 * Plain in-memory values with no locking. Both start at 0 when the process starts, so
 * getNavigationBarHeight returns 0 until a value is set.
 */
package app.util

import android.widget.ImageView

/**
 * Shared UI state of the helpers: the last dialog click (the remind dialogs drop a second request
 * within a second) and the navigation bar height; and setting an image resource.
 */
object ImageSetter {
    private var lastClickTime = 0L
    private var navigationBarHeight = 0

    fun getLastClickTime(): Long = lastClickTime

    fun setLastClickTime(time: Long) {
        lastClickTime = time
    }

    fun getNavigationBarHeight(): Int = navigationBarHeight

    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }

    fun setImage(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }
}
