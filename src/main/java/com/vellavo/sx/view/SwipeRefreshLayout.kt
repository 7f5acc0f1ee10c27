/*
 * The AndroidX SwipeRefreshLayout, with its progress spinner set to R.color.colorQuitHouse as soon
 * as it is built.
 */
package com.vellavo.sx.view

import android.content.Context
import android.util.AttributeSet
import com.vellavo.sx.R

class SwipeRefreshLayout  @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeResources(R.color.colorQuitHouse)
    }
}
