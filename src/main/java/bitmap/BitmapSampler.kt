/*
 * Decodes a drawable resource at reduced size in two passes that share one Options object. A
 * bounds-only pass fills outWidth and outHeight, a power-of-two sample factor is chosen from them,
 * and then a second pass decodes the pixels with that factor.
 */
package bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapSampler {
    
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Doubling stops before either halved side would drop below the request, so both
            // decoded sides stay at least the requested size; e.g. 2000x1000 with request 500x250
            // goes 1, 2, 4 and stops at 4, giving 500x250.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun decodeSampledResource(res: Resources?, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
        return BitmapFactory.Options().run {
            // 首先仅解码边界
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(res, resId, this)

            // 计算inSampleSize值
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

            // 使用计算出的值解码位图
            inJustDecodeBounds = false
            BitmapFactory.decodeResource(res, resId, this)
        }
    }
}
