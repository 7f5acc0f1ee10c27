/*
 * Float helpers for dp-to-pixel conversion and indicator dot positions.
 */
package app.ui.indicator

import android.content.res.Resources
import app.indicator.IndicatorOptions

object DimenUtils {
    /**
     * dp转px
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val density: Float = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 28 px.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 计算指示点的具体位置
     */
    fun calcIndicatorOffset(options: IndicatorOptions, baseOffset: Float, index: Int): Float {
        // With base 10, width 8, gap 4 and index 2, the result is 5 + 24 = 29.
        return baseOffset / 2 + (options.itemWidth + options.itemGap) * index
    }

    /**
     * 二分之一处理
     */
    fun half(value: Float) = value / 2
}
