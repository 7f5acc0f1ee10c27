@file:JvmName("PermissionPopupManagerKt")

package com.vellavo.sx.view

import com.permissionx.guolindev.PermissionMediator as Popup

/**
 * Runs block immediately and synchronously, then returns the receiver for chaining; the popup
 * itself is not touched.
 */
fun Popup.showTips(block: () -> Unit): Popup {
    block.invoke()
    return this
}
