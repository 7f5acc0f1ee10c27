/*
 * Shrinks and re-encodes picked images off the main thread and hands back file URIs of the
 * results. compressAll runs a CompressTask on the ThreadUtils IO pool; each source URI is copied
 * into a cache file, which compressImage decodes with a size rule chosen by aspect ratio and
 * rewrites in place as JPEG. No entry is dropped on failure: a failed item keeps its source URI,
 * and a failed batch or task returns the whole input list to the callback.
 */
package app.util

import com.blankj.utilcode.util.ThreadUtils
import app.util.logDebug
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

object ImageCompressor {

    class CompressTask(private val list: List<Uri>, private val callback: (List<Uri>) -> Unit) :
        ThreadUtils.SimpleTask<List<Uri>>() {

        override fun onFail(throwable: Throwable) {
            logDebug("------------COMPRESS FAILED------------")
            callback.invoke(list)
        }

        override fun doInBackground(): List<Uri>? {
            logDebug("------------COMPRESS START------------")
            return try {
                val cacheDir = getCacheDirForImages()
                // One timestamp shared by the batch, with the index appended, gives each item its
                // own file name.
                val time = System.currentTimeMillis()
                list.mapIndexed { index, fromUri ->
                    var toUri: Uri = fromUri
                    logDebug("***$index start: $toUri***")
                    // The per-item catch means one bad image keeps its source URI while the rest
                    // continue.
                    try {
                        val targetFile = File(cacheDir, "${time}_${index}.jpg")
                        if (!copyUriToFile(fromUri, targetFile)) {
                            logDebug("copy failed：${targetFile.absolutePath}")
                        } else {
                            //压缩
                            compressImage(targetFile)?.let {
                                toUri = it
                            } ?: run {
                                logDebug("compressedUri = null")
                            }
                        }
                    } catch (e: Exception) {
                        logDebug("压缩${index}出现异常：${e.message}")
                    }
                    logDebug("***$index end***")
                    toUri
                }
            } catch (e: Exception) {
                logDebug("压缩出现异常：${e.message}")
                // Null here makes onSuccess fall back to the unchanged input list.
                null
            }
        }

        override fun onSuccess(result: List<Uri>?) {
            logDebug("------------COMPRESS SUCCESS------------")
            callback.invoke(result ?: list)
        }
    }

    /**
     * Decodes the copied file with downsampling, an optional exact rescale and a pixel-count-based
     * JPEG quality, overwrites that same file and returns its file URI, or null when the bounds or
     * a sampled decode fail.
     */
    private fun compressImage(file: File): Uri? {
        val opt: BitmapFactory.Options = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        // Bounds-only pass: fills outWidth/outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.absolutePath, opt)
        //原图片尺寸
        val originalWidth = opt.outWidth
        val originalHeight = opt.outHeight

        //不能解析图片就直接返回null
        if (originalWidth <= 0 || originalHeight <= 0){
            return null
        }

        //原图的长边和短边
        val longSide = max(originalWidth, originalHeight)
        val shortSide = min(originalWidth, originalHeight)
        //原图长宽比例
        val sourceRatio = longSide * 1.0 / shortSide

        opt.inJustDecodeBounds = false
        // RGB_565 uses two bytes per pixel and drops alpha, which JPEG output cannot keep anyway.
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        logDebug("originalWidth=$originalWidth, originalHeight=$originalHeight, sourceRatio=$sourceRatio")
        //处理缩放，不同长宽比的图片有不同的缩放策略
        var bitmap = when {
            // 长边小于等于1662px就不处理
            longSide <= 1662 -> {
                logDebug("longSide <= 1662")
                opt.inSampleSize = 1
                BitmapFactory.decodeFile(file.absolutePath, opt)
            }
            // 长宽比大于等于2，短边不大于1280就不处理
            sourceRatio >= 2.0 -> {
                // Example: 3000x6000 has ratio 2 and short side 3000, so inSampleSize = 3000 /
                // 1280 = 2 gives 1500x3000; the larger ratio 1280/1500 = 0.853 then yields
                // 1280x2560, short side 1280.
                logDebug("sourceRatio >= 2.0")
                //短边大于1280的情况下，inSampleSize压缩，并将短边scale到1280
                if (shortSide <= 1280) {
                    logDebug("shortSide <= 1280")
                    opt.inSampleSize = 1
                    BitmapFactory.decodeFile(file.absolutePath, opt)
                } else {
                    logDebug("shortSide > 1280")
                    // Integer division, and the decoder may round the sample size down further, so
                    // the sampled size is only approximate until the matrix corrects it.
                    opt.inSampleSize = shortSide / 1280
                    val bmp2 = BitmapFactory.decodeFile(file.absolutePath, opt)
                    //二次采样后二进制图像宽高
                    bmp2 ?: return null
                    val bmpW = bmp2.width
                    val bmpH = bmp2.height
                    logDebug("afterInSampleSize: bmpW=$bmpW, bmpH=$bmpH")
                    if (bmpW <= 0 || bmpH <= 0) return null
                    //如果修改后图像宽高比和原图像不一致 则需要进行缩放微调
                    val widthScale = 1280 * 1.0f / bmpW
                    val heightScale = 1280 * 1.0f / bmpH
                    val fitScale = widthScale.coerceAtLeast(heightScale)
                    val mat = Matrix()
                    mat.postScale(fitScale, fitScale)
                    logDebug("matrix scale ratio: $fitScale")
                    val scaled = Bitmap.createBitmap(bmp2, 0, 0, bmpW, bmpH, mat, true)
                    // createBitmap may return the source itself when nothing changes; recycling it
                    // then would destroy the result.
                    if (scaled !== bmp2) bmp2.recycle()
                    scaled
                }
            }
            // 长宽比大于16:9且小于2，inSampleSize压缩，并scale到长边1280
            sourceRatio > 1.7777777777777777 -> {
                // Example: 3600x1900 (ratio about 1.89) samples by 3600 / 1280 = 2 to 1800x950;
                // the smaller ratio 1280/1800 = 0.711 gives about 1280x675.
                logDebug("sourceRatio > ${1.7777777777777777}")
                opt.inSampleSize = longSide / 1280
                val bmp2 = BitmapFactory.decodeFile(file.absolutePath, opt)
                //二次采样后二进制图像宽高
                bmp2 ?: return null
                val bmpW = bmp2.width
                val bmpH = bmp2.height
                logDebug("afterInSampleSize: bmpW=$bmpW, bmpH=$bmpH")
                if (bmpW <= 0 || bmpH <= 0) return null
                //如果修改后图像宽高比和原图像不一致 则需要进行缩放微调
                //取较小的缩放比例，保证缩放后长边为1280
                val widthScale = 1280 * 1.0f / bmpW
                val heightScale = 1280 * 1.0f / bmpH
                val fitScale = widthScale.coerceAtMost(heightScale)
                val mat = Matrix()
                mat.postScale(fitScale, fitScale)
                logDebug("matrix scale ratio: $fitScale")
                val scaled = Bitmap.createBitmap(bmp2, 0, 0, bmpW, bmpH, mat, true)
                if (scaled !== bmp2) bmp2.recycle()
                scaled
            }
            // 其他情况，若长边大于4988则采样缩小为4分之1，否则采样缩小为2分之1
            else -> {
                // Example: 4000x3000 (ratio 1.33) samples by 2 to 2000x1500; a long side above
                // 4988 samples by 4.
                opt.inSampleSize = if (longSide > 4988) 4 else 2
                logDebug("just inSampleSize: ${opt.inSampleSize}")
                BitmapFactory.decodeFile(file.absolutePath, opt)
            }
        }

        // Quality follows pixels relative to 1280x1280 = 1,638,400: 2000x1500 gives 1.83 and
        // quality 80; ranges are tried in order, so an exact boundary like 2.0 takes the higher
        // quality.
        logDebug("after scale: width=${bitmap.width}, height=${bitmap.height}")

        //按像素数与1280*1280的比例映射压缩质量
        val quality = when ((bitmap.width * bitmap.height * 1.0) / (1280 * 1280)) {
            in 0.0..0.5 -> 95
            in 0.5..1.0 -> 90
            in 1.0..1.5 -> 85
            in 1.5..2.0 -> 80
            in 2.0..2.5 -> 70
            in 2.5..3.0 -> 60
            else -> 50
        }
        logDebug("compress quality：$quality")

        // Writes over the copy made in doInBackground, so the returned URI points at that cache
        // file.
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)

        fos.flush()
        fos.close()

        bitmap.recycle()

        return Uri.fromFile(file)
    }


    /**
     * Returns at once; the callback gets a list of the same length and order as the input.
     */
    fun compressAll(list: List<Uri>, callback: (List<Uri>) -> Unit) {
        ThreadUtils.executeByIo(CompressTask(list, callback))
    }
}
