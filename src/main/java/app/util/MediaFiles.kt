/*
 * Converts between paths, Uris and files, and manages cache folders under the external cache
 * directory, or under the internal cache when external storage is unavailable. Content reaches a
 * cache file through getCachedUriPath and copyUriToCache: getDisplayName names the file,
 * createUniqueFile makes the name unique, and copyUriToPath streams the bytes, with the file
 * deleted if the copy fails. Other helpers decode images with BitmapFactory to read a MIME type or
 * re-encode them as JPEG. Failures come back as null, false or an empty string instead of being
 * thrown.
 */
package app.util

import com.blankj.utilcode.util.ThreadUtils
import app.util.tryAction as safeRun
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.vellavo.sx.ShixinApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Random
import kotlin.math.abs

/**
 * From Android N on, file Uris cannot be shared with other apps, so a content Uri is issued
 * through the FileProvider authority. getUriForFile throws for a file outside the provider's
 * configured paths, and that becomes null here.
 */
fun getFileUri(file: File?): Uri? {
    if (file == null) return null
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(ShixinApplication.instance, "com.vellavo.sx.sxfileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 文件路径转成uri
 */
fun String?.pathToUri(): Uri? {
    if (this.isNullOrBlank()) return null
    return try {
        getFileUri(File(this))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 判断mimeType是否是jpeg或jpg
 */
fun String?.isJpeg(): Boolean {
    if (this == null) return false
    return this == "image/jpeg" || this == "image/jpg"
}

/**
 * 判断mimeType是否是png
 */
fun String?.isPng(): Boolean {
    if (this == null) return false
    return this == "image/png"
}

/**
 * 解析为uri, 没有scheme时按file://处理, 解析失败返回[Uri.EMPTY]
 */
fun String?.parseUri(): Uri = try {
    Uri.parse(this.orEmpty()).let { if (it.scheme.isNullOrBlank()) Uri.parse("file://${this.orEmpty()}") else it }
} catch (e: Exception) {
    Uri.EMPTY
}

fun String?.parseLong(default: Long = 0L): Long {
    var result = default
    // result is replaced only when toLong returns. A null receiver gives the default, and "12"
    // gives 12.
    safeRun { result = this?.toLong() ?: default }
    return result
}

/**
 * 将Bitmap图片保存为JPEG格式到指定路径
 *
 * @param savePath 保存文件的完整路径
 * @param destBitmap 需要保存的Bitmap对象
 */
fun saveBitmapAsJpeg(savePath: String?, destBitmap: Bitmap?): Boolean {
    if (savePath.isNullOrBlank()) {
        return false
    }
    // Bitmap保存为文件
    try {
        // A null bitmap returns false without creating the file.
        destBitmap?.let {
            val destinationFile = File(savePath)
            val bufferedOutputStream = BufferedOutputStream(FileOutputStream(destinationFile))
            it.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
            bufferedOutputStream.flush()
            bufferedOutputStream.close()
            return true
        } ?: return false
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    }
}

/**
 * 将 Uri 指向的内容拷贝到指定文件
 */
fun copyUriToFile(uri: Uri, destinationFile: File): Boolean {
    var inputStream: InputStream? = null
    var bufferedOutputStream: BufferedOutputStream? = null
    try {
        inputStream = ShixinApplication.instance.contentResolver.openInputStream(uri)
        // append is false, so an existing destination file is truncated before writing.
        bufferedOutputStream = BufferedOutputStream(FileOutputStream(destinationFile, false))
        val buf = ByteArray(1024)
        var len: Int
        // Each pass writes exactly len bytes, so a short final read is not padded. A null input
        // stream counts as end of data at once, which leaves an empty file and still returns true.
        while ((inputStream?.read(buf) ?: -1).also { len = it } != -1) {
            bufferedOutputStream.write(buf, 0, len)
        }
        return true
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    } finally {
        try {
            inputStream?.close()
            bufferedOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * 将 Uri 指向的内容拷贝到指定路径
 */
private fun copyUriToPath(uri: Uri, publishMediaPath: String): Boolean {
    var inputStream: InputStream? = null
    var bufferedOutputStream: BufferedOutputStream? = null
    try {
        inputStream = ShixinApplication.instance.contentResolver.openInputStream(uri)
        bufferedOutputStream = BufferedOutputStream(FileOutputStream(publishMediaPath, false))
        val buf = ByteArray(1024)
        var len = -1
        while ((inputStream?.read(buf) ?: -1).also { len = it } != -1) {
            bufferedOutputStream.write(buf, 0, len)
        }
        return true
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    } finally {
        try {
            inputStream?.close()
            bufferedOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * 将Uri对应的图片压缩为JPEG文件
 */
fun compressUriToFile(
    sourceUri: Uri,
    destFile: File,
    quality: Int = 100
): Boolean {
    var inputStream: InputStream? = null
    var bitmap: Bitmap? = null
    var outputStream: FileOutputStream? = null
    return try {
        inputStream = ShixinApplication.instance.contentResolver.openInputStream(sourceUri)
        val options = BitmapFactory.Options()
        // RGB_565 uses two bytes per pixel instead of four and drops transparency, which JPEG
        // cannot store anyway.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        if (bitmap == null) {
            false
        } else {
            outputStream = FileOutputStream(destFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            true
        }
    } catch (e: Exception) {
        return false
    } finally {
        safeRun { inputStream?.close() }
        safeRun { bitmap?.recycle() }
        safeRun { outputStream?.close() }
    }
}

/**
 * 获取apk缓存的文件路径
 *
 * @param version 版本号
 */
fun newApkFilePath(version: String): String {
    val context = ShixinApplication.instance
    val file = File(context.externalCacheDir ?: context.cacheDir, "apk")
    if (file.exists().not()) {
        file.mkdirs()
    }
    // For version 2.1 this gives something like <cache>/apk/2.1_48213.apk. The random suffix makes
    // it unlikely that two downloads of one version share a path.
    return "${file.absolutePath}${File.separator}${version}_${abs(Random().nextInt())}.apk"
}

/**
 * 在指定目录创建一个唯一的文件
 *
 * @param fileName 文件名
 * @param directory 文件目录
 */
private fun createUniqueFile(fileName: String?, directory: File): File? {
    if (fileName == null) {
        return null
    }
    var newFile = File(directory, fileName)
    if (newFile.exists()) {
        val prefix: String
        val suffix: String
        // The name is split at the first dot, so photo.tar.gz becomes photo plus .tar.gz, then
        // photo(1).tar.gz, photo(2).tar.gz and so on until a free name is found. A name beginning
        // with a dot, such as .nomedia, is not split and becomes .nomedia(1).
        val fileNameEndPosition = fileName.indexOf('.')
        if (fileNameEndPosition <= 0) {
            prefix = fileName
            suffix = ""
        } else {
            prefix = fileName.substring(0, fileNameEndPosition)
            suffix = fileName.substring(fileNameEndPosition)
        }
        var protection = 0
        while (newFile.exists()) {
            protection++
            newFile = File(directory, prefix + "(" + protection + ")" + suffix)
        }
    }
    return try {
        // The canonical-path check rejects a name whose separators or .. segments resolve outside
        // directory. createNewFile returns false if the name was taken after the exists checks,
        // and either case gives null.
        if (newFile.isInDirectory(directory) && newFile.createNewFile()) {
            newFile
        } else {
            null
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * 判断文件是否位于指定目录之内
 */
private fun File.isInDirectory(directory: File): Boolean {
    val basePath = directory.canonicalPath
    // Adding the separator stops a sibling such as cache2 from matching a directory named cache.
    // The directory itself does not count as inside.
    return canonicalPath.startsWith(basePath + File.separator)
}

/**
 * 拷贝 [uri] 的内容到 [filesDir] 下新建的文件, 返回文件路径, 失败返回空字符串
 */
private fun copyUriToCache(uri: Uri?, filesDir: File): String {
    if (uri == null) return ""
    val sourceFileName = getDisplayName(uri)
    // When createUniqueFile gives null, no copy is attempted and the result is an empty string.
    val destinationFile = createUniqueFile(sourceFileName, filesDir) ?: return ""
    val destFilePath: String = destinationFile.absolutePath
    val finish = copyUriToPath(uri, destFilePath)
    return if (finish) {
        destFilePath
    } else {
        destinationFile.delete()
        ""
    }
}

/**
 * 获取视频缓存目录
 */
fun getVideoCacheDir(): File? {
    return try {
        val context = ShixinApplication.instance
        val diskCacheDir = File(context.externalCacheDir ?: context.cacheDir, "VideoCache")
        if (diskCacheDir.exists().not()) {
            diskCacheDir.mkdirs()
        }
        diskCacheDir
    } catch (e: Exception) {
        null
    }
}

/**
 * 拷贝 [uri] 的内容到cacheDir
 *
 * @param uri 源uri
 * @param cacheDir cachePath拷贝的缓存根目录
 */
fun getCachedUriPath(uri: Uri?, cacheDir: File): String {
    if (uri == null) return ""
    // Exceptions thrown during the copy, such as a provider's SecurityException, give the same
    // empty result as a failed copy.
    val destFilePath: String? = try {
        copyUriToCache(uri, cacheDir)
    } catch (e: Exception) {
        null
    }
    return if (destFilePath.isNullOrBlank()) {
        ""
    } else {
        destFilePath
    }
}

fun getMimeType(uri: Uri): String {
    var type = ""
    var inputStream: InputStream? = null
    var bitmap: Bitmap? = null
    try {
        val contentResolver = ShixinApplication.instance.contentResolver
        inputStream = contentResolver.openInputStream(uri)
        val options = BitmapFactory.Options()
        // inJustDecodeBounds reads only the header, so decodeStream returns null and allocates no
        // pixels. outMimeType is filled when the format is recognised, such as image/png, and
        // non-images give an empty string.
        options.inJustDecodeBounds = true
        bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        type = options.outMimeType ?: ""
    } catch (e: Exception) {

    } finally {
        safeRun { inputStream?.close() }
        safeRun { bitmap?.recycle() }
    }
    return type
}

fun clearCaches() {
    // The deletion runs on the IO pool and clearCaches returns at once. Because the callbacks are
    // empty, the caller gets no signal of success or failure.
    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
        override fun doInBackground(): Boolean {
            try {
                // delete crop and image caches
                getCropCacheDir()?.let { FileUtils.delete(it) }
                // getCacheDirForImages creates ImageCache if it is missing, then FileUtils.delete
                // removes it with its contents. getImageCacheDir resolves to the same folder.
                getCacheDirForImages()?.let { FileUtils.delete(it) }
            } catch (e: Exception) {
                return false
            }
            return true
        }

        override fun onSuccess(result: Boolean) {
        }

        override fun onFail(t: Throwable?) {
        }

    })
}

/**
 * 获取图片缓存目录
 */
fun getImageCacheDir(): File? {
    return try {
        val cacheRoot = ShixinApplication.instance
        val file = File(cacheRoot.externalCacheDir ?: cacheRoot.cacheDir, "ImageCache")
        if (!file.exists()) {
            file.mkdirs()
        }
        file
    } catch (e: Exception) {
        null
    }
}

/**
 * 获取用于裁剪的图片缓存目录
 */
fun getCropCacheDir(): File? {
    return try {
        val cacheRoot = ShixinApplication.instance
        val file = File(cacheRoot.externalCacheDir ?: cacheRoot.cacheDir, "Crop")
        if (!file.exists()) {
            file.mkdirs()
        }
        file
    } catch (e: Exception) {
        null
    }
}

fun getCacheDirForImages(): File? {
    return try {
        val cacheRoot = ShixinApplication.instance
        val cacheDir = File(cacheRoot.externalCacheDir ?: cacheRoot.cacheDir, "ImageCache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        cacheDir
    } catch (e: Exception) {
        null
    }
}

private fun getDisplayName(uri: Uri?): String {
    if (uri == null) return ""
    val context = ShixinApplication.instance
    // A null type is taken to mean no provider serves the Uri, so the name is cut from the end of
    // the Uri string instead of being queried.
    val displayName: String? = if (null == context.contentResolver.getType(uri)) {
        // path
        uri.toString().getFileNameFromPath()
    } else {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        if (null != cursor) {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Only the first row is used, and the cursor is closed right after reading it.
            cursor.moveToFirst()
            val displayName = cursor.getString(nameIndex)
            cursor.close()
            displayName
        } else {
            null
        }
    }
    return displayName ?: ""
}

/**
 * 解析文件路径的文件名
 */
private fun String?.getFileNameFromPath(): String {
    if (this == null) return ""
    return substring(lastIndexOf('/') + 1)
}
