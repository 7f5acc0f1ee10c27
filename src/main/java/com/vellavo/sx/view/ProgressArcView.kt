/*
 * Draws a progress value from 0 to 100 twice over the same bounds: as a 160-degree arc starting at
 * 190 degrees and as a bar with rounded ends filling from the left. Callers set the two paint
 * colors, then set progress either at once or through a decelerating animation whose updates write
 * mProgress and redraw. The bounds rect is rebuilt on each measure and read on every draw.
 */
package com.vellavo.sx.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

class ProgressArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private lateinit var rect: RectF
    private var mProgress: Float = 0f

    private var bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    private var topPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    private val progressRect = RectF()

    fun setColor(bottomColor: Int, topColor: Int) {
        bottomPaint.color = bottomColor
        topPaint.color = topColor
    }

    /**
     * A duration of zero or less skips animation; otherwise the animation starts from the current
     * mProgress, so a new call continues from wherever the last value stood.
     */
    fun setProgress(progress: Float, duration: Long) {
        if (duration <= 0) {
            setProgress(progress)
        } else {
            val animator = ValueAnimator.ofFloat(mProgress, progress)
            animator.addUpdateListener {
                mProgress = it.animatedValue as Float
                invalidate()
            }
            animator.interpolator = DecelerateInterpolator()
            animator.duration = duration
            animator.start()
        }
    }

    fun setProgress(progress: Float) {
        mProgress = progress
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawArc(rect, 190f, 160f, false, bottomPaint)
        // Sweep scales with progress: 50 gives 80 of the 160 degrees.
        canvas.drawArc(rect, 190f, (160 * mProgress) / 100f, false, topPaint)
        canvas.drawRoundRect(rect, height / 2f, height / 2f, bottomPaint)
        // Bar width is progress percent of the view width, e.g. 25 on a 200 px view gives 50 px; a
        // corner radius of half the height rounds its ends.
        progressRect.set(0f, 0f, (mProgress / 100f) * width, height.toFloat())
        canvas.drawRoundRect(progressRect, height / 2f, height / 2f, topPaint)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
