/*
 * Draws a round record button whose picture depends on status: idle, recording with a pulsing
 * background, a shrinking button and a sweeping arc, stopped with three still bars, and playing
 * with three bouncing bars. The public methods only set status and start, pause or cancel
 * ValueAnimators. The animator listeners write radii and bar heights into fields, and onDraw reads
 * those fields. onMeasure must run before the recording picture is drawn, since it sets the
 * starting radii and the arc bounds.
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

class RecordAudioView @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var recordAnim: ValueAnimator? = null
    private var bgRadius: Float = 0f
    /**
     * 0 after deleteRecord, 1 while recording, 2 after stopRecord, 3 after startPlay. Every
     * listener reads it on each frame, so changing it redirects animations that are already
     * running.
     */
    private var status: Int = 0
    private var btnAnim: ValueAnimator? = null
    private val bgPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var rect: RectF? = null
    private val minBgRadius = 0.9f
    private var btnRadius: Float = 0f

    private var recordArc: Float = 0f
    private val minBtnBias = 0.4f
    private val btnBias = 0.7f
    private var arcW: Float = 4f
    private val arcPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val btnPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var bgAnim: ValueAnimator? = null
    private var whiteBtnRadius: Float = 0f
    private val whitePaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val wavePaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var waveMaxH: Float = 16f
    private var waveH: Float = 16f
    private var waveAnim: ValueAnimator? = null
    private var waveSpace = 5f

    init {
        bgPaint.color = context.resources.getColor(R.color.color_40000000)
        bgPaint.style = Paint.Style.FILL
        btnPaint.color = context.resources.getColor(R.color.color_37bde2)
        btnPaint.style = Paint.Style.FILL
        whitePaint.color = Color.parseColor("#FFFFFF")
        whitePaint.style = Paint.Style.FILL
        arcPaint.color = context.resources.getColor(R.color.color_37bde2)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        // The defaults 4, 16, 16 and 5 go through dpToPx once as whole numbers, and all later
        // drawing uses the converted values; the bars share the arc's stroke width.
        arcW = context.dpToPx(arcW.toInt()).toFloat()
        arcPaint.strokeWidth = arcW
        wavePaint.color = Color.parseColor("#FFFFFF")
        wavePaint.style = Paint.Style.FILL
        wavePaint.strokeCap = Paint.Cap.ROUND
        wavePaint.strokeWidth = arcW

        waveH = context.dpToPx(waveH.toInt()).toFloat()
        waveMaxH = context.dpToPx(waveMaxH.toInt()).toFloat()
        waveSpace = context.dpToPx(waveSpace.toInt()).toFloat()
    }

    /**
     * Built once, with its range fixed from width at the first call, then restarted on each call.
     * The direction comes from status on each frame: in status 1 the radius is 1.1 half-widths
     * minus the value, so for width 200 the values 40→70 give a radius of 70→40; in status 2 the
     * radius follows the value and grows back to 70.
     */
    private fun btnAnim() {
        if (btnAnim == null) {
            btnAnim = ValueAnimator.ofFloat(width / 2 * minBtnBias, width / 2f * btnBias)
            btnAnim?.duration = 300
            btnAnim?.addUpdateListener {
                when (status) {
                    1 -> btnRadius =
                        width / 2f * (btnBias + minBtnBias) - it.animatedValue as Float
                    2 -> btnRadius = it.animatedValue as Float
                }
                postInvalidate()
            }
        }
        btnAnim?.start()
    }

    fun startPlay() {
        btnRadius = width / 2f * btnBias
        status = 3
        startWaveAnim()
    }

    fun startRecord() {
        status = 1
        startBgAnim()
        btnAnim()
        startRecordAnim()
    }

    /**
     * After startPlay the button already has its full radius, so the grow animation is skipped.
     * Otherwise it starts and grows the button once status becomes 2. Pausing the wave keeps the
     * bars at their last heights.
     */
    fun stopRecord() {
        if (status != 3) {
            btnAnim()
        }
        status = 2
        stopBgAnim()
        waveAnim?.pause()
    }

    private fun stopBgAnim() {
        bgAnim?.pause()
        bgRadius = width / 2f
        postInvalidate()
    }

    /**
     * Sweeps 0 to 360 degrees over one minute. Its listener does not invalidate; the arc still
     * advances on screen because the pulse listener invalidates on every frame while status is 1.
     */
    private fun startRecordAnim() {
        if (recordAnim == null) {
            recordAnim = ValueAnimator.ofFloat(0f, 360f)
            recordAnim?.duration = 60 * 1000L
            recordAnim?.addUpdateListener {
                recordArc = it.animatedValue as Float

            }
        }
        recordArc = 0f


        recordAnim?.start()
    }

    private fun startWaveAnim() {
        if (waveAnim == null) {
            waveAnim = ValueAnimator.ofFloat(waveMaxH * 0.5f, waveMaxH)
            waveAnim?.repeatCount = ValueAnimator.INFINITE
            waveAnim?.repeatMode = ValueAnimator.REVERSE
            waveAnim?.duration = 500
            waveAnim?.addUpdateListener {
                if (status == 3) {
                    waveH = it.animatedValue as Float
                    postInvalidate()
                }
            }
        }
        waveAnim?.start()
    }

    private fun startBgAnim() {
        if (bgAnim == null) {
            // Pulses between 0.9 and 1.0 of the half-width, reversing every second; frames are
            // ignored unless status is 1 or 4.
            bgAnim = ValueAnimator.ofFloat(width / 2 * minBgRadius, width / 2f)
            bgAnim?.repeatCount = ValueAnimator.INFINITE
            bgAnim?.repeatMode = ValueAnimator.REVERSE
            bgAnim?.duration = 1000
            bgAnim?.addUpdateListener {
                if (status == 1 || status == 4) {
                    bgRadius = it.animatedValue as Float
                    postInvalidate()
                }
            }
        }
        bgAnim?.start()
    }

    fun deleteRecord() {
        status = 0
        bgAnim?.cancel()
        waveAnim?.cancel()
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pulse and the wave repeat until cancelled.
        bgAnim?.cancel()
        waveAnim?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (status) {
            0 -> {
                canvas.drawCircle(width / 2f, height / 2f, width / 2f, bgPaint)
                canvas.drawCircle(width / 2f, height / 2f, btnRadius, btnPaint)
            }
            1 -> {
                canvas.drawCircle(width / 2f, height / 2f, bgRadius, bgPaint)
                canvas.drawCircle(width / 2f, height / 2f, whiteBtnRadius, whitePaint)
                canvas.drawCircle(width / 2f, height / 2f, btnRadius, btnPaint)

                // Starts at the top (-90 degrees) and runs clockwise by recordArc, inside the
                // bounds built in onMeasure.
                canvas.drawArc(rect!!, -90f, recordArc, false, arcPaint)
            }
            2 -> {

                canvas.drawCircle(width / 2f, height / 2f, width / 2f, bgPaint)
                // Skipped when the button has the same radius, since the white circle would be
                // fully covered.
                if (btnRadius != whiteBtnRadius) {
                    canvas.drawCircle(width / 2f, height / 2f, whiteBtnRadius, whitePaint)
                }
                canvas.drawCircle(width / 2f, height / 2f, btnRadius, btnPaint)

                // Each side bar is 1.2·waveMaxH minus the centre bar, so it stays short while the
                // centre is tall: with both values at 48, each side bar is 9.6 tall.
                canvas.drawLine(width / 2 - arcW - waveSpace, (height - (waveMaxH * 1.2f - waveH)) / 2, width / 2 - arcW - waveSpace, (height + (waveMaxH * 1.2f - waveH)) / 2, wavePaint)
                canvas.drawLine(width / 2f, (height - waveH) / 2, width / 2f, (height + waveH) / 2, wavePaint)
                canvas.drawLine(width / 2 + arcW + waveSpace, (height - (waveMaxH * 1.2f - waveH)) / 2, width / 2 + arcW + waveSpace, (height + (waveMaxH * 1.2f - waveH)) / 2, wavePaint)
            }
            3 -> {

                canvas.drawCircle(width / 2f, height / 2f, width / 2f, bgPaint)
                canvas.drawCircle(width / 2f, height / 2f, btnRadius, btnPaint)

                // Here each side bar is 1.5·waveMaxH minus the centre and moves against it: for
                // waveMaxH 48, a centre of 24 gives sides of 48, and a centre of 48 gives sides of
                // 24.
                canvas.drawLine(width / 2 - arcW - waveSpace, (height - (waveMaxH * 1.5f - waveH)) / 2, width / 2 - arcW - waveSpace, (height + (waveMaxH * 1.5f - waveH)) / 2, wavePaint)
                canvas.drawLine(width / 2f, (height - waveH) / 2, width / 2f, (height + waveH) / 2, wavePaint)
                canvas.drawLine(width / 2 + arcW + waveSpace, (height - (waveMaxH * 1.5f - waveH)) / 2, width / 2 + arcW + waveSpace, (height + (waveMaxH * 1.5f - waveH)) / 2, wavePaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each value is set only while it is still unset, so later measure passes keep the
        // animated radii and the first arc bounds.
        if (bgRadius == 0f) {
            bgRadius = measuredHeight / 2f
        }
        if (btnRadius == 0f) {
            btnRadius = measuredHeight / 2 * btnBias
            whiteBtnRadius = measuredHeight / 2 * btnBias
        }
        if (rect == null) {
            // The inset is 0.15·height minus half the stroke, which puts the stroke's inner edge
            // on the 0.7 circle. For height 200 and a 12-pixel stroke, the inset is 24 and the
            // stroke spans radius 70 to 82.
            rect = RectF(
                    measuredHeight * (1 - btnBias) / 2 - arcW / 2,
                    measuredHeight * (1 - btnBias) / 2 - arcW / 2,
                    measuredHeight - (measuredHeight * (1 - btnBias) / 2 - arcW / 2),
                    measuredHeight - (measuredHeight * (1 - btnBias) / 2 - arcW / 2)
            )
        }
    }

}
