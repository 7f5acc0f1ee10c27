/*
 * A FrameLayout that inflates the top toast layout into itself and pads its top by the status bar
 * height, so the toast content starts below the status bar.
 */
package com.pelnono.base.tool.toast

import res.R
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util.toast.getStatusBarHeight

class TopToastView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.toast_top_layout, this, true)
        setPadding(0, getStatusBarHeight(context), 0, 0)
    }
}
