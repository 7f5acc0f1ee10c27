/*
 * A LinearLayout whose content comes from inflating guide_activities_layout into itself at
 * construction; it adds no behavior of its own.
 */
package com.vellavo.sx.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.vellavo.sx.R

class GuideActivityView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        // 初始化视图
        LayoutInflater.from(context).inflate(R.layout.guide_activities_layout, this, true)

    }
}
