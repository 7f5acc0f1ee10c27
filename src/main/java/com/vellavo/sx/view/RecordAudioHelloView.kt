/*
 * Draws a record button: a pulsing grey backdrop circle, a theme-colored circle at 0.7 of the half
 * height, and, while status is 3, three white bars that move in counter-phase. Radii come from the
 * first measure, and the dp-based stroke and wave sizes are turned into pixels in init. Two
 * repeating animators drive the drawing: startBgAnim and stopBgAnim pulse or reset the backdrop
 * radius, while startWaveAnim and hideWaveAnim set status and run or pause the bar height; each
 * update writes a field and posts a redraw.
 */
package com.vellavo.sx.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vellavo.sx.R
import app.util.dpToPx

class RecordAudioHelloView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
    null, defStyleAttr: Int = 0) : View
    (context, attrs, defStyleAttr) {

    private val minBgRadius = 0.9f;
    private val bgPaint by lazy {
        val temp = Paint(Paint.ANTI_ALIAS_FLAG)
        temp.color = context.resources.getColor(R.color.grey_lightest)
        temp.style = Paint.Style.FILL
        temp
    }

    private val btnPaint by lazy {
        val temp = Paint(Paint.ANTI_ALIAS_FLAG)
        temp.color = context.resources.getColor(R.color.theme)
        temp.style = Paint.Style.FILL
        temp
    }

    private val whitePaint by lazy {
        val temp = Paint(Paint.ANTI_ALIAS_FLAG)
        temp.color = Color.parseColor("#FFFFFF")
        temp.style = Paint.Style.FILL
        temp
    }

    private val arcPaint by lazy {
        val temp = Paint(Paint.ANTI_ALIAS_FLAG)
        temp.color = context.resources.getColor(R.color.theme)
        temp.style = Paint.Style.STROKE
        temp.strokeCap = Paint.Cap.ROUND
        temp.strokeWidth = arcW
        temp
    }

    private val wavePaint by lazy {
        val temp = Paint(Paint.ANTI_ALIAS_FLAG)
        temp.color = Color.parseColor("#FFFFFF")
        temp.style = Paint.Style.FILL
        temp.strokeCap = Paint.Cap.ROUND
        temp.strokeWidth = arcW
        temp
    }

    private var bgRadius = 0f // pix
    private var btnRadius = 0f // pix
    private var whiteBtnRadius = 0f // pix
    private val btnBias = 0.7f
    private var waveMaxH = 16f
    private var waveH = 16f
    private var waveSpace = 5f

    private var rect:RectF? = null

    private var arcW = 4f

    private var bgAnim:ValueAnimator? = null
    private var waveAnim:ValueAnimator? = null

    private var status = 0 //0=停止 3=显示波形

    init {
        arcW = context.dpToPx(arcW.toInt()).toFloat()
        wavePaint.strokeWidth = arcW

        waveH = context.dpToPx(waveH.toInt()).toFloat()
        waveMaxH = context.dpToPx(waveMaxH.toInt()).toFloat()
        waveSpace = context.dpToPx(waveSpace.toInt()).toFloat()
    }

    fun hideWaveAnim() {
        waveAnim?.pause()
        status = 0
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, bgRadius, bgPaint)
        canvas.drawCircle(width / 2f, height / 2f, btnRadius, btnPaint)
        if (status == 3) {
            // Side bars span waveMaxH*1.5 minus waveH, so they shrink as the middle bar grows:
            // with waveMaxH 16 dp, waveH 8 gives sides of 16 and waveH 16 gives sides of 8. They
            // sit arcW plus waveSpace, 9 dp by default, left and right of center.
            canvas.drawLine(width / 2 - arcW - waveSpace, (height - (waveMaxH * 1.5f - waveH)) / 2, width / 2 - arcW - waveSpace, (height + (waveMaxH * 1.5f - waveH)) / 2, wavePaint)
            canvas.drawLine(width / 2f, (height - waveH) / 2f, width / 2f, (height + waveH) / 2f, wavePaint)
            canvas.drawLine(width / 2 + arcW + waveSpace, (height - (waveMaxH * 1.5f - waveH)) / 2, width / 2 + arcW + waveSpace, (height + (waveMaxH * 1.5f - waveH)) / 2, wavePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Radii are filled only while still zero, so only the first measure sets them and later
        // animated values are not overwritten.
        if (bgRadius == 0f) {
            bgRadius = measuredHeight / 2f
        }
        if (btnRadius == 0f) {
            btnRadius = measuredHeight / 2 * btnBias
            whiteBtnRadius = measuredHeight / 2 * btnBias
        }
        if (rect == null) {
            val x = measuredHeight * (1 - btnBias) / 2 - arcW / 2
            rect = RectF(x, x, measuredHeight - x, measuredHeight - x)
        }
    }

    fun startBgAnim() {
        if (bgAnim == null) {
            // The animator is built once with the width at the first call, pulsing between 0.45
            // and 0.5 of it, e.g. 90 to 100 px on a 200 px view, going back and forth each second.
            bgAnim = ValueAnimator.ofFloat(width / 2 * minBgRadius, width / 2f)
            bgAnim?.repeatCount = ValueAnimator.INFINITE
            bgAnim?.repeatMode = ValueAnimator.REVERSE
            bgAnim?.duration = 1000
            bgAnim?.addUpdateListener {
                bgRadius = it.animatedValue as Float
                postInvalidate()
            }
        }
        bgAnim?.start()
    }

    fun startWaveAnim() {
        // Status is set before starting so the update guard below lets heights through from the
        // first frame.
        status = 3
        if (waveAnim == null) {
            waveAnim = ValueAnimator.ofFloat(0.5f * waveMaxH, waveMaxH)
            waveAnim?.repeatCount = ValueAnimator.INFINITE
            waveAnim?.repeatMode = ValueAnimator.REVERSE
            waveAnim?.duration = 500
            waveAnim?.addUpdateListener {
                // Once hideWaveAnim sets status 0, late updates no longer change waveH or redraw.
                if (status == 3) {
                    waveH = it.animatedValue as Float
                    postInvalidate()
                }
            }
        }
        waveAnim?.start()
    }

    fun stopBgAnim() {
        bgAnim?.pause()
        // Pausing leaves the circle at whatever size it had, so the radius is reset to the full
        // half width and redrawn.
        bgRadius = width / 2f
        postInvalidate()
    }

}
