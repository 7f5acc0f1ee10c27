/*
 * Runs a callback when its text range is tapped.
 */
package com.vellavo.sx.ui.message.chat

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable range of a chat tip (ChatAdapter): runs clickAction on a tap. It keeps the colour the
 * text already has (each tip colours its link with a ForegroundColorSpan), and is underlined only
 * when underline is true.
 */
class TextClickSpan(
    private val underline: Boolean = false,
    private val clickAction: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so ClickableSpan's link colour and forced underline are not
        // applied; only the underline flag is set.
        ds.isUnderlineText = underline
    }
}
