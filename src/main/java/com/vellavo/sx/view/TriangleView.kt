/*
 * Draws a filled triangle pointing up, right, down or left, with its color and direction read from
 * the TriangleView styleable attributes when the view is built. The triangle's outline is cached
 * in mPath: it is rebuilt whenever the size changes or setDirection is called, and onDraw only
 * fills that cached path with mPaint.
 */
package com.vellavo.sx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.vellavo.sx.R

/**
 * render a triangle
 *
 * @property mDirection [UP], [RIGHT], [DOWN], [LEFT]
 * @property mColor the color of triangle
 */
class TriangleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Any value other than UP, RIGHT or LEFT falls to the else branch in refreshPath and draws the
     * downward triangle.
     */
    private var mDirection = DOWN
    private var mColor = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()

    init {
        context?.let {
            val arr = it.obtainStyledAttributes(attrs, R.styleable.TriangleView)
            arr?.let {
                mDirection = arr.getInt(1, DOWN)
                // A color of 0 is fully transparent, so without the attribute nothing visible is
                // drawn.
                mColor = arr.getColor(0, 0)
                arr.recycle()
            }
        }
        // The paint color is set only here, so mColor is read once at construction.
        mPaint.color = mColor
    }

    private fun refreshPath() {
        mPath.reset()

        val w = width.toFloat()
        val h = height.toFloat()

        // Before layout the width and height are 0, so the path stays empty and onDraw draws
        // nothing.
        if (w <= 0 || h <= 0) {
            return
        }

        when (mDirection) {
            UP -> {
                mPath.moveTo(w / 2, 0f)
                mPath.lineTo(w, h)
                mPath.lineTo(0f, h)
                mPath.close()
            }
            RIGHT -> {
                mPath.moveTo(w, h / 2)
                mPath.lineTo(0f, h)
                mPath.lineTo(0f, 0f)
                mPath.close()
            }
            LEFT -> {
                mPath.moveTo(0f, h / 2)
                mPath.lineTo(w, 0f)
                mPath.lineTo(w, h)
                mPath.close()
            }
            else -> {
                // For a 20x10 view, DOWN puts the apex at (10,10) and the base from (0,0) to
                // (20,0).
                mPath.moveTo(w / 2, h)
                mPath.lineTo(0f, 0f)
                mPath.lineTo(w, 0f)
                mPath.close()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(mPath, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshPath()
    }

    fun setDirection(direction: Int) {
        mDirection = direction
        // The path is rebuilt before invalidate so the next onDraw already uses the new shape.
        refreshPath()
        invalidate()
    }

    companion object {
        val UP = 0
        val RIGHT = 1
        val DOWN = 2
        val LEFT = 3
    }
}
