/*
 * Collects optional view callbacks through a Kotlin DSL: configure builds a new ListenerConfig,
 * runs the given block on it and stores the result in builder. The config holds nullable lambdas
 * that callers read back through getters. Only the action callback has a setter, so the others
 * stay null.
 */
package listener

import android.view.MotionEvent
import android.view.View

class ViewListenerBuilder {

    /**
     * Stays uninitialized until configure runs, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder: ListenerConfig

    fun configure(builder: ListenerConfig.() -> Unit) {
        // Each call replaces the previous config instead of merging into it.
        this.builder = ListenerConfig().apply(builder)
    }

    inner class ListenerConfig() {

        private var actionListener: ((Boolean, String, View) -> Unit)? = null
        private var clickListener: ((View) -> Unit)? = null
        private var longClickListener: ((View) -> Unit)? = null
        private var dismissListener: (() -> Unit)? = null
        private var touchDownListener: ((View, MotionEvent) -> Unit)? = null
        private var touchUpListener: ((View, MotionEvent) -> Unit)? = null
        private var touchListener: ((View) -> Unit)? = null

        fun setAction(action: (Boolean, String, View) -> Unit) {
            this.actionListener = action
        }

        fun getAction(): ((Boolean, String, View) -> Unit)? = actionListener

        fun getDismissListener(): (() -> Unit)? = dismissListener

        fun getTouchUpListener(): ((View, MotionEvent) -> Unit)? = touchUpListener

        fun getTouchListener(): ((View) -> Unit)? = touchListener

        fun getLongClickListener(): ((View) -> Unit)? = longClickListener

        fun getClickListener(): ((View) -> Unit)? = clickListener

        fun getTouchDownListener(): ((View, MotionEvent) -> Unit)? = touchDownListener
    }
}
