/*
 * Stateless helpers: two read header data of an image file, three read the display metrics of the
 * given context's resources in pixels or dpi.
 */
package app.image

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import java.io.File

/**
 * Size, rotation and screen figures the full-screen image viewer sizes its zoom from.
 */
object ImageUtils {

    /**
     * {width, height} of the image file, read from its bounds without decoding the pixels; {0, 0}
     * if it can't be read.
     */
    fun getImageSize(file: File): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Bounds-only decoding returns null and just fills outWidth and outHeight, which are -1 on
        // a decode error. maxOf clamps that, so a non-image file gives {0, 0}.
        BitmapFactory.decodeFile(file.absolutePath, options)
        return intArrayOf(maxOf(0, options.outWidth), maxOf(0, options.outHeight))
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that the file's EXIF orientation asks for;
     * 0 when there is none or the file can't be read.
     */
    fun getExifOrientation(path: String): Int {
        return try {
            // Codes other than the three rotations, such as the flip and transpose values, fall to
            // 0, so mirroring is never reported.
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getDensityDpi(context: Context): Int = context.resources.displayMetrics.densityDpi
}
