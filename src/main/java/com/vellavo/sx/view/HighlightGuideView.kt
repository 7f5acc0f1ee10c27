/*
 * Draws a full-size translucent black overlay with a transparent hole over one target region,
 * either a rounded rectangle or a circle. A caller first attaches the view to the Activity's decor
 * view with attachToRoot, then gives the hole with setTargetRect or setTargetView. Both store the
 * geometry in holeRect, holeRadius and shape and then invalidate. onDraw paints the overlay into
 * an offscreen layer and erases the hole from it, so whatever lies beneath the view shows through
 * the hole.
 */
package com.vellavo.sx.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.util.dpToPxFloat
import com.vellavo.sx.ShixinApplication
import kotlin.math.max

/**
 * HighlightGuideView 支持：
 * ① 自动挂载到 Activity 的 DecorView，
 * ② 透明洞口。
 */
class HighlightGuideView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#99000000") // 60% 黑色遮罩
    }
    /**
     * CLEAR zeroes every pixel it covers. It only removes the overlay because onDraw draws inside
     * a saved layer.
     */
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPxFloat(2f)
        color = Color.WHITE
    }
    /**
     * The hole's bounds are in this view's pixel coordinates. Until a target is set they are
     * empty, so no hole is cut.
     */
    private val holeRect = RectF()
    /**
     * Corner radius in pixels. Only setTargetRect with the rounded-rectangle shape updates it.
     */
    private var holeRadius = 0f

    private var shape: Int = SHAPE_ROUND_RECT

    /**
     * Changes only the hole's outline; the target bounds and radius stay as they were.
     */
    fun setShape(shape: Int) {
        this.shape = shape
        invalidate()
    }

    companion object {
        const val SHAPE_ROUND_RECT = 0
        const val SHAPE_CIRCLE     = 1

        // 由应用提供的数值计算出的单个盐值字符
        fun saltC10(): String = (ShixinApplication.instance.saltSeed() * 7 - 1).toChar().toString()
    }

    /**
     * setWillNotDraw(false) ensures onDraw is called for this view.
     */
    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setWillNotDraw(false)
    }

    /** 挂到 Activity 根 DecorView，只需调用一次 */
    fun attachToRoot() {
        // With a non-Activity context this returns silently and nothing is attached. Calling it a
        // second time makes addView throw, because the view already has a parent.
        val act = context as? Activity ?: return
        val root = act.window.decorView as ViewGroup
        root.addView(this, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The overlay and the hole are composed in this offscreen layer, and restoreToCount merges
        // the result onto the canvas.
        val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        // 绘遮罩
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
        // 挖洞
        if (shape == SHAPE_CIRCLE) {
            // Half the larger side is used, so a 100×60 rectangle gives r = 50 and the circle
            // reaches past the rectangle's shorter sides.
            val r = max(holeRect.width(), holeRect.height()) / 2f
            canvas.drawCircle(holeRect.centerX(), holeRect.centerY(), r, holePaint)
        } else {
            canvas.drawRoundRect(holeRect, holeRadius, holeRadius, holePaint)
        }
        canvas.restoreToCount(saved)
    }

    /**
     * 设置目标区域（左、上、右、下），并自动显示
     * @param radiusDp 圆角半径(dp) 仅对矩形有效
     */
    fun setTargetRect(
        left: Int, top: Int, right: Int, bottom: Int,
        shape: Int = SHAPE_ROUND_RECT,
        radiusDp: Float = 8f,
        show: Boolean = true
    ) {
        // The radius is converted from dp to px only for the rounded-rectangle shape. For example,
        // a density of 3 and 8 dp give 24 px; a circle keeps the old radius.
        if (shape == SHAPE_ROUND_RECT) {
            holeRadius = context.resources.displayMetrics.density * radiusDp
        }
        holeRect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        this.shape = shape
        // With show = false the current visibility is left unchanged.
        if (show) visibility = View.VISIBLE
        invalidate()
    }

    /** 用 View 本身直接定位 */
    fun setTargetView(
        target: View?,             // 目标 View
        targetLoc: IntArray,        // 螢幕坐标
        rootLoc: IntArray,
        shape: Int = SHAPE_ROUND_RECT,
        radiusDp: Float = 8f,       // 圆角半径
        show: Boolean = true
    ) {
        if (target == null) return
        // Converts screen coordinates to coordinates relative to the root. A target at (300, 500)
        // with the root at (0, 80) gives a hole starting at (300, 420). Both arrays need at least
        // two entries; a null target changes nothing.
        val x = targetLoc[0] - rootLoc[0]
        val y = targetLoc[1] - rootLoc[1]
        setTargetRect(x, y, x + target.width, y + target.height,
            shape, radiusDp, show)
    }
}
