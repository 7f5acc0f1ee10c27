/*
 * Lets a PermissionMediator chain run a side action, then continue unchanged.
 */
@file:JvmName("PermissionPopupManagerKt")

package com.vellavo.sx.view

import com.permissionx.guolindev.PermissionMediator

fun PermissionMediator.showTips(block: () -> Unit): PermissionMediator {
    block.invoke()
    return this
}
