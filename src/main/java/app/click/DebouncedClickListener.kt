/*
 * Drops repeat clicks on the same view id that come within 500 ms of the last accepted one. A
 * click on a different id always passes.
 */
package app.click

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    companion object {
        private const val DEBOUNCE_INTERVAL = 500 // 设定500ms的防抖时间间隔
    }

    private var lastClickTime: Long = 0
    private var lastViewId: Int = -1

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val viewId = v.id
        // Only one id and one time are kept. Alternating clicks between two views therefore pass
        // every time.
        if (lastViewId == viewId) {
            if (currentTime - lastClickTime >= DEBOUNCE_INTERVAL) {
                lastClickTime = currentTime
                onDebouncedClick(v)
            }
        } else {
            lastViewId = viewId
            lastClickTime = currentTime
            onDebouncedClick(v)
        }
    }

    protected abstract fun onDebouncedClick(v: View)
}
