/*
 * A clickable text span that runs clickAction when tapped and draws its text in textColor with no
 * underline or shadow.
 */
package com.vellavo.sx.view.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CustomClickableSpan(private val textColor: Int,
                          private val clickAction: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = textColor
        ds.clearShadowLayer()
    }
}
