/*
 * Draws a pulsing voice-level indicator made of 24 vertical rounded bars whose heights follow a
 * fixed ten-bar pattern scaled by one shared factor, hBit. startAnim builds a single ValueAnimator
 * on first use; it swings hBit between 0.5 and 0.8 and requests a redraw on every update. stopAnim
 * pauses it, so the bars hold their last heights.
 */
package com.vellavo.sx.view.audio

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.abs
import app.util.dpToPx

class WaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Bar width and gap, given in dp here and converted to pixels in init; with 3 and 4 dp each
     * bar takes a 7 dp slot.
     */
    private var waveW = 3f
    private var waveSpace = 4f

    private val wavePaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Shared height factor read by onDraw; a view that has never animated draws with 0.6.
     */
    private var hBit = 0.6f
    private var anim: ValueAnimator? = null

    init {
        waveW = context.dpToPx(waveW.toInt()).toFloat()
        waveSpace = context.dpToPx(waveSpace.toInt()).toFloat()

        wavePaint.color = Color.parseColor("#FFFFFF")
        wavePaint.style = Paint.Style.FILL
        wavePaint.strokeCap = Paint.Cap.ROUND
        // The stroke width equals the bar width, and round caps extend each bar by half that width
        // past both ends.
        wavePaint.strokeWidth = waveW

    }

    override fun onDraw(canvas: Canvas) {
        val waveCount = 24
        // Each bar is centred at (i - 1) slots plus waveW/2 and spans height*|k - hBit| to
        // height*(1 - |k - hBit|). With the default sizes, bar 24 sits at 162.5 dp.
        for (i in 1..waveCount) {
            // i mod 10 selects k, so the pattern repeats every ten bars. At hBit 0.6, k 0.35 spans
            // 0.25h to 0.75h and k 0.05 spans 0.55h to 0.45h.
            when (i.rem(10)) {
                0 -> {
                    canvas.drawLine(
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * abs(0.2f - hBit),
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * (1 - abs(0.2f - hBit)),
                        wavePaint
                    )
                }
                1, 6, 9 -> {
                    canvas.drawLine(
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * abs(0.15f - hBit),
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * (1 - abs(0.15f - hBit)),
                        wavePaint
                    )
                }
                2 -> {
                    canvas.drawLine(
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * abs(0.05f - hBit),
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * (1 - abs(0.05f - hBit)),
                        wavePaint
                    )
                }
                3, 7 -> {
                    canvas.drawLine(
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * abs(0.35f - hBit),
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * (1 - abs(0.35f - hBit)),
                        wavePaint
                    )
                }
                4, 8 -> {
                    canvas.drawLine(
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * abs(0.25f - hBit),
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * (1 - abs(0.25f - hBit)),
                        wavePaint
                    )
                }
                5 -> {
                    canvas.drawLine(
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * abs(0.3f - hBit),
                        (i - 1) * (waveW + waveSpace) + waveW / 2,
                        height * (1 - abs(0.3f - hBit)),
                        wavePaint
                    )
                }
                else -> {
                }
            }
        }
    }

    fun setWaveColor(@ColorInt color: Int) {
        wavePaint.color = color
    }

    fun startAnim() {
        // The animator is built once and then reused, so repeated calls never stack update
        // listeners.
        if (anim == null) {
            anim = ValueAnimator.ofFloat(0.5f, 0.8f)
            anim?.repeatCount = ValueAnimator.INFINITE
            // With infinite repeats in REVERSE mode, hBit runs from 0.5 to 0.8 and back, taking
            // 600 ms each way.
            anim?.repeatMode = ValueAnimator.REVERSE
            anim?.duration = 600
            anim?.addUpdateListener {
                hBit = it.animatedValue as Float
                postInvalidate()
            }
        }
        anim?.start()
    }

    fun stopAnim() {
        // Pausing keeps the animator and the current hBit until startAnim starts it again.
        anim?.pause()
    }

}
