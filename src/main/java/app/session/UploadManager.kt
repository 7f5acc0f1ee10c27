/*
 * Uploads local files and URIs to an Alibaba Cloud OSS bucket on background threads and reports
 * results on the main thread. One OSSClient is built lazily from the context stored by attach and
 * reused until release clears both, so attach should precede the first upload. Object keys join a
 * media folder, the current user id, a caller prefix and System.nanoTime, so repeated uploads of
 * one file get distinct keys. Callers receive object keys, not URLs.
 */
package app.session

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.vellavo.sx.NativeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.util.FileStorage
import app.util.logDate
import java.io.File

object UploadManager {
    /**
     * Cached client; release clears it, so the next upload builds a new one.
     */
    private var ossClient: OSSClient? = null

    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    /**
     * path is the top folder of the object key; buildObjectKey also picks the extension from the
     * constant.
     */
    enum class MediaType(val path: String) {
        TYPE_IMAGE("photos"),
        TYPE_VIDEO("videos")
    }

    /**
     * path becomes the file-name part before the underscore in each object key.
     */
    enum class MediaPrefix(val path: String) {
        AVATAR("avatar"),
        FEED("feed"),
        ALBUM("album"),
        REAL("real"),
        REPORT("report"),
        INTRO("intro"),
        HELLO("hello"),
        SUGGESTION("suggestion"),
        AUTH("auth")
    }

    /**
     * Used by uploadAudioFile and uploadMedia, which call it on the UI thread with either the
     * uploaded keys or the caught exception.
     */
    interface UploadCallback {
        fun onSuccess(paths: List<String>)
        fun onFailure(error: Throwable)
    }

    /**
     * Used by uploadPair: onProgress reports the video's bytes sent and total, and onFailure
     * carries no cause.
     */
    interface UploadListener {
        fun onSuccess(paths: List<String>)
        fun onProgress(current: Long, total: Long)
        fun onFailure()
    }

    // ── Lifecycle ───────────────────────────────────────────────────────────

    fun attach(context: Context) {
        appContext = context
    }

    /**
     * After this, the next getOssClient builds a client from appContext, which stays null until
     * attach is called again.
     */
    fun release() {
        ossClient = null
        appContext = null
    }

    // ── Internal helpers ────────────────────────────────────────────────────

    private fun getOssClient(): OSSClient {
        // Double-checked creation: the fast path reads the field without a lock, and the second
        // check inside synchronized stops two threads from each building a client.
        return ossClient ?: synchronized(this) {
            ossClient ?: OSSClient(
                appContext,
                "oss-cn-hangzhou.aliyuncs.com",
                OSSPlainTextAKSKCredentialProvider(NativeConfig.getOssKey(), NativeConfig.getOssSecret())
            ).also { ossClient = it }
        }
    }

    private fun buildObjectKey(prefix: String, type: MediaType): String {
        val ext = when (type) {
            MediaType.TYPE_IMAGE -> ".jpg"
            MediaType.TYPE_VIDEO -> ".mp4"
        }
        // Example: prefix "feed", TYPE_IMAGE, user id 42 and nanoTime 123456789 give
        // photos/42/feed_123456789.jpg.
        return "${type.path}/${UserSession.userId}/${prefix}_${System.nanoTime()}$ext"
    }

    // ── Public upload methods ───────────────────────────────────────────────

    /**
     * Upload an audio file.
     */
    fun uploadAudioFile(path: String, suffix: MediaPrefix, callback: UploadCallback) {
        // putObject blocks, so it runs on a background thread; any exception is kept and reported
        // after switching to the UI thread.
        doAsync {
            var error: Throwable? = null
            val user = UserSession.user
            // Unlike buildObjectKey, this reads user?.id and uses 0 when no user is loaded; the
            // extension is always .amr. Example: user 7 with AUTH gives
            // audios/7/auth_<nanoTime>.amr.
            val objectKey = "audios/" + (user?.id ?: 0) + "/" + suffix.path + "_" + System.nanoTime() + ".amr"
            try {
                getOssClient().putObject(PutObjectRequest("bucket-jimu", objectKey, path))
            } catch (e: Exception) {
                error = e
            }
            uiThread {
                val err = error
                if (err == null) callback.onSuccess(listOf(objectKey))
                else callback.onFailure(err)
            }
        }
    }

    /**
     * Core upload: put file to the OSS log directory and call callback on the main thread on success.
     */
    private fun uploadFileAsync(file: java.io.File, localPath: String, callback: () -> Unit) {
        // callback runs only after a successful put; on failure the exception is dropped and
        // callback is not called.
        doAsync {
            try {
                // The key reuses the local file name under logs/<userId>/, so two uploads with the
                // same name target the same key.
                val objectKey = "logs/" + UserSession.userId + "/" + file.name
                getOssClient().putObject(PutObjectRequest("bucket-jimu", objectKey, localPath))
                uiThread { callback() }
            } catch (e: Exception) {
                // Upload errors are ignored
            }
        }
    }

    /**
     * Upload a local log file by resolving its path from the given filename.
     */
    fun uploadLocalLog(fileName: String?, callback: () -> Unit) {
        // A null or blank name completes at once, without uploading.
        if (fileName.isNullOrBlank()) {
            callback()
            return
        }
        try {
            val logPath = FileStorage.localPath(fileName)
            val logFile = java.io.File(logPath)
            // For a missing file, logDate is called with the name, then after two seconds the path
            // from logFilePath is tried once; if that file is also absent, callback is never
            // invoked.
            if (!logFile.exists()) {
                logDate(fileName)
                // Delay and retry on main thread
                GlobalScope.launch {
                    delay(2000)
                    // Main is used only for the existence check; the upload itself still runs
                    // through doAsync.
                    withContext(Dispatchers.Main) {
                        try {
                            val retryPath = FileStorage.logFilePath()
                            val retryFile = java.io.File(retryPath)
                            if (retryFile.exists()) {
                                uploadFileAsync(retryFile, retryPath) { callback() }
                            }
                        } catch (e: Exception) { /* ignore */ }
                    }
                }
                return
            }
            uploadFileAsync(logFile, logPath) { callback() }
        } catch (e: Exception) {
            // Fire and forget
        }
    }

    /**
     * Upload media files (images/videos).
     */
    fun uploadMedia(mediaPrefix: MediaPrefix, paths: Collection<Uri>, mediaType: MediaType, callback: UploadCallback) {
        doAsync {
            val ossClient = getOssClient()
            val resultPaths = mutableListOf<String>()
            var error: Throwable? = null
            
            // The label lets the catch stop at the first failed file. Keys uploaded before it stay
            // in resultPaths but are not reported, because a set error routes to onFailure.
            brk@ for ((index, path) in paths.withIndex()) {
                try {
                    // With exactly two video paths, the first gets an image key and the second a
                    // video key, so [a, b] gives photos/…jpg then videos/…mp4. Any other count
                    // gives every path a video key.
                    val objectKey = if (mediaType == MediaType.TYPE_VIDEO) {
                        if (paths.size == 2) {
                            if (index == 1) buildObjectKey(mediaPrefix.path, MediaType.TYPE_VIDEO)
                            else buildObjectKey(mediaPrefix.path, MediaType.TYPE_IMAGE)
                        } else {
                            buildObjectKey(mediaPrefix.path, MediaType.TYPE_VIDEO)
                        }
                    } else {
                        buildObjectKey(mediaPrefix.path, mediaType)
                    }
                    ossClient.putObject(PutObjectRequest("bucket-jimu", objectKey, path))
                    resultPaths.add(objectKey)
                } catch (e: Exception) {
                    error = e
                    break@brk
                }
            }
            uiThread {
                val err = error
                if (err == null) callback.onSuccess(resultPaths)
                else callback.onFailure(err)
            }
        }
    }

    /**
     * Upload an image + video pair; the video is uploaded asynchronously with progress.
     */
    fun uploadPair(mediaPrefix: MediaPrefix, paths: Collection<Uri>, callback: UploadListener) {
        // Index 0 is uploaded synchronously under an image key, and index 1 asynchronously under a
        // video key.
        if (paths.size != 2) {
            callback.onFailure()
            return
        }
        doAsync {
            val ossClient = getOssClient()
            val uploadedPaths = mutableListOf<String>()
            for ((index, path) in paths.withIndex()) {
                if (index == 0) {
                    try {
                        val objectKey = buildObjectKey(mediaPrefix.path, MediaType.TYPE_IMAGE)
                        ossClient.putObject(PutObjectRequest("bucket-jimu", objectKey, path))
                        uploadedPaths.add(objectKey)
                    } catch (e: Exception) {
                        // An image failure reports onFailure and returns before the video upload
                        // starts.
                        uiThread { callback.onFailure() }
                        return@doAsync
                    }
                } else {
                    try {
                        // The video request is built and started from the UI thread;
                        // asyncPutObject returns at once, and completion arrives through the OSS
                        // callback below.
                        uiThread {
                            val objectKey = buildObjectKey(mediaPrefix.path, MediaType.TYPE_VIDEO)
                            val request = PutObjectRequest("bucket-jimu", objectKey, path)
                            // Each progress update is re-posted to Main through GlobalScope before
                            // it reaches the listener.
                            request.setProgressCallback { _, currentSize, totalSize ->
                                GlobalScope.launch(Dispatchers.Main) { callback.onProgress(currentSize, totalSize) }
                            }
                            ossClient.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        // The append happens on Main after the image key was
                                        // added, so the listener gets [imageKey, videoKey] in that
                                        // order.
                                        uploadedPaths.add(objectKey)
                                        callback.onSuccess(uploadedPaths)
                                    }
                                }
                                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                                    GlobalScope.launch(Dispatchers.Main) { callback.onFailure() }
                                }
                            })
                        }
                    } catch (e: Exception) {
                        uiThread { callback.onFailure() }
                        return@doAsync
                    }
                }
            }
        }
    }
}
