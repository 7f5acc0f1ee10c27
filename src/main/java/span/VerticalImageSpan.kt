/*
 * Centres an image span on the midpoint of the font's ascent and descent. getSize widens the
 * line's metrics to fit the drawable around that midpoint, and draw offsets from the baseline by
 * the same amount.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image span centred on the text line instead of sitting on the baseline. */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            // Example: ascent -40 and descent 10 give a centre of -15. A drawable 30 pixels high
            // then sets ascent -30 and descent 0, and draw places its top at y - 30. When fm is
            // null, only the width bounds.right is returned.
            val center = (font.descent + font.ascent) / 2
            fm.ascent = center - bounds.height() / 2
            fm.top = fm.ascent
            fm.descent = center + bounds.height() / 2
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val font = paint.fontMetricsInt
        val transY = y + (font.descent + font.ascent) / 2 - d.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
