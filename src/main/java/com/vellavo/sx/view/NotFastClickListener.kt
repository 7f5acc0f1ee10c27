/*
 * Wraps an action so that taps within 1000 ms of the last accepted tap are ignored. lastClickTime
 * starts at 0 and changes only when the action runs, so the first tap always goes through.
 */
package com.vellavo.sx.view

import android.view.View
import app.util.toast.log

class NotFastClickListener(private val action: () -> Unit) : View.OnClickListener {

   private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        log("点击")
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastClickTime

        if (timeDifference >= 1000) { // 判断时间差是否达到防抖间隔1000毫秒
            log("响应")
            action()
            lastClickTime = currentTime
        }
    }
}
