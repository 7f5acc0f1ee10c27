/*
 * Turns a video path or URI into a cached JPEG of its first sync frame, either inline or on a new
 * thread with the result posted to the main thread. The caller's original path string comes back
 * as the key.
 */
package com.vellavo.sx.view

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.util.getVideoCacheDir
import app.util.saveBitmapAsJpeg
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener
import java.io.File

/**
 * 视频缩略图：取视频的首帧存为 JPEG（VideoCache 目录），回调 (视频路径, 缩略图路径)；失败时缩略图路径为 null。
 *
 * @param inCallerThread true 时在调用线程里解析并回调；false 时在后台线程解析，回调回到主线程。
 */
class MeOnVideoThumbnailEventListener(private val inCallerThread: Boolean) : OnVideoThumbnailEventListener {

    override fun onVideoThumbnail(context: Context, videoPath: String, call: OnKeyValueResultCallbackListener?) {
        val uri = if (videoPath.startsWith("content://") || videoPath.startsWith("file://")) Uri.parse(videoPath)
        else Uri.fromFile(File(videoPath))
        // The lambda's first value is ignored and the caller's own videoPath is sent instead, so
        // the key matches what was passed in.
        onVideoThumbnail2(context, uri) { _, path -> call?.onCallback(videoPath, path) }
    }

    fun onVideoThumbnail2(context: Context, videoUri: Uri, callback: (String?, String?) -> Unit) {
        if (inCallerThread) {
            callback.invoke(videoUri.toString(), extract(context, videoUri))
            return
        }
        // Bound to the main looper, so the callback runs on the main thread whichever thread made
        // the call.
        val main = Handler(Looper.getMainLooper())
        Thread {
            val path = extract(context, videoUri)
            main.post { callback.invoke(videoUri.toString(), path) }
        }.start()
    }

    private fun extract(context: Context, videoUri: Uri): String? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            // Takes the sync frame closest to time 0; if there is no frame, the path is null.
            val frame: Bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return null
            val dir = getVideoCacheDir() ?: context.cacheDir
            val file = File(dir, "thumb_${System.currentTimeMillis()}.jpg")
            if (saveBitmapAsJpeg(file.absolutePath, frame)) file.absolutePath else null
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }
}
