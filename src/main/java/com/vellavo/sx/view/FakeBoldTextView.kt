/*
 * Text view whose paint uses the fake-bold flag, so it appears bold with any typeface and needs no
 * bold font file.
 */
package com.vellavo.sx.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.runOnMainThread as runOnMain

class FakeBoldTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr) {
        // The flag is set through the app's main-thread helper rather than directly on the paint.
        runOnMain {
            paint?.isFakeBoldText = true
        }
    }

}
