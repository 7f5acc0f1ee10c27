/*
 * Item decoration that draws a text header above each list row whose view tag is a String.
 * getItemOffsets reserves 25dp above such rows and onDraw writes the tag into that gap, so the
 * adapter marks header rows by setting the tag to the header text.
 */
package com.vellavo.sx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.util.spToPx

class DateHeaderItem(val context: Context) : RecyclerView.ItemDecoration() {

    var paint: Paint? = null
    /**
     * Reserved header height in pixels; rows without a String tag get no offset.
     */
    var height = 0
    /**
     * Left inset of the header text in pixels, 16dp.
     */
    var start = 0F

    init {
        paint = Paint()
        paint?.color = Color.BLACK
        paint?.isAntiAlias = true
        paint?.textSize = context.spToPx(14).toFloat()
        paint?.style = Paint.Style.FILL_AND_STROKE
        height = context.dpToPx(25)
        start = context.dpToPx(16).toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val tag = view.tag
        if(tag is String) {
            outRect.set(0, height, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        for(i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val tag = child.tag
            if(tag is String) {
                // The baseline sits at the row's top, so the text rests at the bottom of the
                // reserved gap.
                canvas.drawText(tag, start, child.top.toFloat(), paint!!);
            }
        }
    }
}
