/*
 * An item decoration that turns any RecyclerView child whose tag is a String into a section
 * header. getItemOffsets reserves a gap above that child, and onDraw writes the tag text into the
 * gap in gray bold.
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

class TextHeaderItem(val context: Context) :
    RecyclerView.ItemDecoration() {
    private val DP12: Int
    var paint: Paint? = null
    var height = 0

    init {
        DP12 = context.dpToPx(12)
        paint = Paint()
        paint?.color = Color.GRAY
        paint?.isFakeBoldText = true
        paint?.isAntiAlias = true
        paint?.textSize = context.spToPx(12).toFloat()
        paint?.style = Paint.Style.FILL_AND_STROKE
        // The gap is 12dp above the text, 12sp of text, and 12dp below it. When dp and sp both
        // scale by 3, that is 36 + 36 + 36 = 108 px.
        height = DP12 * 2 + context.spToPx(12)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (view.tag is String) {
            outRect.set(0, height, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val tag = child.tag
            if (tag is String) {
                val textWidth: Float = paint?.measureText(tag) ?: 0f
                // The text is centered between x 0 and the child's right edge. Its baseline sits
                // DP12 above the child's top, inside the reserved gap.
                val x: Float = (child.right - textWidth) / 2
                val y: Float = (child.top - DP12).toFloat()
                c.drawText(tag, x, y, paint!!)
            }
        }
    }
}
