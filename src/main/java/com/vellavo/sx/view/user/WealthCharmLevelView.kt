/*
 * Inflates app_item_charmlevel_wealthlevel into this frame as its child at construction; the class
 * defines no methods to set what that layout shows.
 */
package com.vellavo.sx.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vellavo.sx.R

class WealthCharmLevelView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyleAttr: Int=0):FrameLayout(context,attr,defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.app_item_charmlevel_wealthlevel,this,true)
    }
}
