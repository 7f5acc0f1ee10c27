/*
 * Abstract binding contract: subclasses fill a ViewHolderHelper in convert, and the other hooks
 * have no-op defaults.
 */
package adapter

import android.view.View

/**
 * Adapter item binder.
 */
abstract class ItemBinder<T> {
    open fun getItemType(item: T?, position: Int): Int = 0

    abstract fun convert(
        viewType: Int,
        helper: ViewHolderHelper,
        item: T?,
        position: Int)

    open fun onViewAttached(
        view: View,
        item: T?,
        position: Int){
    }

    open fun onViewLongClick(
        view: View,
        item: T?,
        position: Int): Boolean{
        // Returning false reports the long click as unhandled.
        return false
    }
}
