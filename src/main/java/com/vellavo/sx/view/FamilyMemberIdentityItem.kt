/*
 * Item decoration that puts a section header above each list row whose view tag is a String.
 * getItemOffsets reserves 32dp above those rows, and onDraw fills that gap with a BeautyBlue strip
 * and writes the tag in gray, fake-bold 15sp text on top. Both methods use the same tag check, so
 * the adapter marks header rows by setting the tag to the header text.
 */
package com.vellavo.sx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vellavo.sx.R
import app.util.dpToPx
import app.util.spToPx

class FamilyMemberIdentityItem(val context: Context) : RecyclerView.ItemDecoration() {

    var paint: Paint? = null
    /**
     * Header strip height in pixels, also used to place the background rectangle.
     */
    var height = 0;
    /**
     * Fills the header strip behind the text.
     */
    var bgPaint: Paint? = null

    init {
        paint = Paint()
        paint?.color = Color.GRAY
        paint?.isAntiAlias = true
        paint?.isFakeBoldText = true
        paint?.textSize = context.spToPx(15).toFloat()
        paint?.style = Paint.Style.FILL_AND_STROKE
        height = context.dpToPx(32)
        bgPaint = Paint()
        bgPaint?.color = ContextCompat.getColor(context, R.color.BeautyBlue)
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
                paint?.measureText(tag)
                // The background is drawn first so the text paints over it; the strip spans from
                // the list's left edge to the row's right edge, directly above the row.
                bgPaint?.let { paint ->
                    canvas.drawRect(Rect(0, child.top - height, child.right, child.top), paint)
                }
                // Text starts 16dp from the row's left edge with its baseline 9dp above the row's
                // top, i.e. 23dp down into the 32dp strip.
                canvas.drawText(tag, child.left.toFloat() + context.dpToPx(16), child.top.toFloat() - context.dpToPx(9), paint!!);
            }
        }
    }
}
