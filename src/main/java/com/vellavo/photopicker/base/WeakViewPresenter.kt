/*
 * Base presenter that holds its view weakly, so an attached view can still be garbage collected.
 */
package com.vellavo.photopicker.base

import java.lang.ref.WeakReference

abstract class WeakViewPresenter<V : LoadingView> {

    /**
     * Null when detached; its get() returns null once the view is collected.
     */
    private var viewRef: WeakReference<V>? = null

    open fun attachView(view: V) {
        viewRef = WeakReference(view)
    }

    open fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    open fun getView() = viewRef?.get()

    /** The same, read as a property by the presenters. */
    @get:JvmName("peekView")
    val view: V? get() = viewRef?.get()
}
