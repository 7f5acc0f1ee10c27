/*
 * Draws a row of page-indicator dots: one larger dot in the select color at selectIndex, and
 * smaller dots in the unselect color everywhere else. Sizes, spacing and colors are read once from
 * XML attributes in init. setCount and setCurrentIndex change that state and request a redraw.
 * onDraw lays the dots out left to right, and onMeasure reports the width and height of the same
 * row.
 */
package com.vellavo.sx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.tryAction as safeRun
import com.vellavo.sx.R

class SimpleCircleIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Number of dots. It stays 0 until setCount is called, and then onMeasure reports a zero size
     * and the draw loop draws nothing.
     */
    private var count = 0
    private var indicatorSpace = 0
    private var selectSize = 0
    private var unSelectSize = 0
    private var selectColor = 0
    private var unSelectColor = 0
    private var selectIndex: Int = 0

    init {
        // Every attribute defaults to 0, so an omitted size gives a zero-radius dot and an omitted
        // color is fully transparent. The array is recycled only after all five reads.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.SimpleCircleIndicator
        )
        indicatorSpace = array.getDimensionPixelSize(
            R.styleable.SimpleCircleIndicator_silde_indicator_space,
            0
        )
        selectSize = array.getDimensionPixelSize(
            R.styleable.SimpleCircleIndicator_silde_indicator_select_size,
            0
        )
        unSelectSize = array.getDimensionPixelSize(
            R.styleable.SimpleCircleIndicator_silde_indicator_unselect_size,
            0
        )
        selectColor = array.getColor(
            R.styleable.SimpleCircleIndicator_silde_indicator_select_color,
            0
        )
        unSelectColor = array.getColor(
            R.styleable.SimpleCircleIndicator_silde_indicator_unselect_color,
            0
        )
        array.recycle()
    }

    /**
     * Each dot's center is the summed widths of the dots to its left, plus one space per gap, plus
     * its own radius; only the selected dot counts as selectSize. Example with selectSize 10,
     * unSelectSize 6, space 4 and selectIndex 1: dot 0 spans 0..6 (cx 3), dot 1 spans 10..20 (cx
     * 15), and dot 2 spans 24..30 (cx 27).
     */
    private fun drawIndicators(c: Canvas?) {
        for (i in 0 until count) {
            if (i == selectIndex) {
                // Every dot before the selected one is unselected, so the dots to its left add i
                // widths of unSelectSize.
                val cx: Float = selectSize / 2.0f + i * unSelectSize + i * indicatorSpace
                // All dots share one vertical center, so the smaller dots sit centered against the
                // larger one.
                val cy: Float = height / 2.0f
                paint.color = selectColor
                c?.drawCircle(cx, cy, selectSize / 2.0f, paint)
            } else {
                // Past the selected dot, one of the i earlier widths is selectSize instead of
                // unSelectSize. If the index is at or beyond count, every dot takes the second
                // branch and is drawn unselected.
                val cx: Float = unSelectSize / 2.0f +
                        if (selectIndex < i) {
                            (i - 1) * unSelectSize + selectSize + i * indicatorSpace
                        } else {
                            i * unSelectSize + i * indicatorSpace
                        }
                val cy: Float = height / 2.0f
                paint.color = unSelectColor
                c?.drawCircle(cx, cy, unSelectSize / 2.0f, paint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        safeRun {
            drawIndicators(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSize: Int
        val widthSize: Int
        // The width matches the row drawn in drawIndicators: with the example sizes and count 3 it
        // is 10 + 2*6 + 2*4 = 30. The height is the larger diameter.
        if (count > 0) {
            heightSize = Math.max(selectSize, unSelectSize)
            widthSize =
                selectSize + (count - 1) * unSelectSize +
                        (count - 1) * indicatorSpace
        } else {
            heightSize = 0
            widthSize = 0
        }
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(
                widthSize,
                MeasureSpec.UNSPECIFIED
            ),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED)
        )
    }

    fun setCount(count: Int) {
        // Negative values are ignored and the previous count is kept.
        if (count >= 0) {
            this.count = count
            invalidate()
        }
    }

    fun setCurrentIndex(currentIndex: Int) {
        if (currentIndex >= 0) {
            this.selectIndex = currentIndex
            invalidate()
        }
    }

}
