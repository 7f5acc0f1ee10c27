/*
 * Runs one video post at a time as a process-wide singleton. It extracts a thumbnail from the
 * chosen video, uploads the thumbnail and video together, then submits a type 1 feed post whose
 * content is the joined upload paths. The caller's callback only reports whether the thumbnail
 * step passed; progress, cancel, completion and the thumbnail uri go to the registered listeners.
 * VideoUploadCallback routes UploadManager events back into the object's private notify and
 * publish steps.
 */
package app.publish

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.session.UploadManager
import app.util.logDebug
import app.util.joinNonBlank as joinPaths
import app.util.mapHttpResult
import app.util.pathToUri
import app.util.tryAction as runSafely
import app.util.showErrorToast
import app.util.toast.showToastMessage
import com.vellavo.chat.entity.PublishFeedImage
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.MeOnVideoThumbnailEventListener
import java.io.File

/**
 * 视频动态发布类
 */
object VideoPublisher {

    /**
     * Guard against concurrent runs: it is set in publishVideo and reset to false by each branch
     * that ends a run, on success or failure.
     */
    private var uploading = false;

    private var uploadWeight = 0.9f
    /**
     * Used only when compressVideo is true: upload progress is scaled by this value and added to
     * uploadWeight*100. A full upload then gives 9 + 90 = 99.
     */
    private var compressWeight = 0.09f
    /**
     * 监听器列表
     */
    private val listeners = ArrayList<VideoPublishListener>()

    /**
     * 发布视频动态
     */
    fun publishVideo(
        context: Context,
        text: String?,
        extra: String?,
        video: PublishFeedImage,
        callback: (success: Boolean) -> Unit
    ) {
        // A second call while a run is active is rejected with callback(false) and leaves the
        // active run's flag untouched.
        if (uploading) {
            showToastMessage(this, "当前已有一个视频动态正在处理中，请耐心等待处理完成，稍后再试", Toast.LENGTH_LONG)
            callback.invoke(false)
            return
        }
        // The flag is raised before validation, so the non-video branch below must reset it
        // itself.
        uploading = true
        logDebug("准备发布视频动态")
        // 开始解析并发布视频
        if (!video.isVideo) {
            showToastMessage(this, "视频为空，请重新选择", Toast.LENGTH_LONG)
            callback.invoke(false)
            uploading = false
            return
        }
        // 获取视频uri
        val videoUri = video.uri
        extractThumbnail(context, videoUri) { thumbnailPath ->
            handleThumbnailResult(
                callback,
                videoUri,
                text,
                extra,
                thumbnailPath
            )
        }
    }

    /**
     * 提取视频缩略图
     */
    private fun extractThumbnail(
        context: Context,
        videoUri: Uri,
        callback: (thumbnailPath: String?) -> Unit
    ) {
        logDebug("***开始解析视频缩略图：${videoUri}***")
        try {
            // Exceptions thrown while starting extraction are caught below and reported as a null
            // path; on success the lambda supplies the path.
            MeOnVideoThumbnailEventListener(false).onVideoThumbnail2(
                context,
                videoUri
            ) { _, path ->
                logDebug("解析视频缩略图成功：${path}")
                callback.invoke(path)
            }
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }

    /**
     * 处理视频缩略图解析结果
     */
    private fun handleThumbnailResult(
        callback: (success: Boolean) -> Unit,
        videoUri: Uri,
        text: String?,
        extra: String?,
        thumbnailPath: String?
    ) {
        // 判断是否解析视频缩略图异常
        if (thumbnailPath != null && !thumbnailPath.isBlank()) {
            // 校验缩略图
            val thumbnailUri = thumbnailPath.pathToUri()
            // A path that cannot be converted to a Uri ends the run the same way as a missing
            // thumbnail.
            if (thumbnailUri == null) {
                showToastMessage(this, "视频缩略图解析异常，请重新选择", Toast.LENGTH_LONG)
                logDebug("解析缩略图uri为空：${thumbnailPath}")
                callback.invoke(false)
                // 更改动态发布状态
                uploading = false
                return
            }
            // 继续
            callback.invoke(true)
            // 缩略图解析成功
            logDebug("解析缩略图不为空：${thumbnailPath}")
            // The callback(true) above fires before any upload starts, so true only means the
            // thumbnail is usable. This catch covers only exceptions raised while notifying
            // listeners or starting the upload. In that case listeners are cancelled and the
            // thumbnail file is removed.
            try {
                handleThumbnailUpload(videoUri, thumbnailUri, text, extra)
            } catch (e: Exception) {
                showToastMessage(this, "获取视频信息失败，请重新选择", Toast.LENGTH_LONG)
                // 取消所有
                notifyCancel()
                // 尝试删除缩略图
                deleteThumbnail(thumbnailPath)
                uploading = false
            }
        } else {
            showToastMessage(this, "视频缩略图解析异常，请重新选择", Toast.LENGTH_LONG)
            logDebug("解析缩略图为空：${thumbnailPath}")
            callback.invoke(false)
            uploading = false
        }
    }

    /**
     * 处理上传缩略图逻辑
     */
    private fun handleThumbnailUpload(
        videoUri: Uri,
        thumbnailUri: Uri,
        text: String?,
        extra: String?
    ) {
        // 回调缩略图uri
        notifyThumbnail(thumbnailUri)
        // 上传视频和视频缩略图
        uploadFiles(thumbnailUri, videoUri, text, extra, false)
    }

    /**
     * 上传视频、缩略图
     */
    private fun uploadFiles(
        thumbnailUri: Uri,
        videoUri: Uri,
        text: String?,
        extra: String?,
        compressVideo: Boolean
    ) {
        logDebug("***开始上传视频***")
        // Order matters: the thumbnail comes first and the video second, and VideoUploadCallback
        // requires exactly two paths back.
        val pair = listOf(thumbnailUri, videoUri)
        // compressVideo is always false on this path, so progress is reported as the plain upload
        // percentage.
        UploadManager.uploadPair(UploadManager.MediaPrefix.FEED, pair,VideoUploadCallback(
            text, extra, thumbnailUri, videoUri, compressVideo
        ))
    }

    /**
     * 添加一个进度监听器
     */
    fun addListener(listener: VideoPublishListener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        listeners.add(listener)
    }

    /**
     * 移除一个进度监听器
     */
    fun removeListener(listener: VideoPublishListener) {
        runSafely {
            listeners.remove(listener)
        }
    }

    /**
     * 删除缩略图
     */
    private fun deleteThumbnail(thumbnailPath: String) {
        // 移除缩略图
        try {
            File(thumbnailPath).also {
                if (it.exists()) it.delete()
            }
            logDebug("删除缩略图成功：$thumbnailPath")
        } catch (e: Exception) {
            logDebug("删除缩略图失败【${e.message}】：$thumbnailPath")
        }
    }

    /**
     * 提交动态
     */
    private fun publishMoment(
        urlString: String?,
        text: String?,
        extra: String?,
        thumbnailUri: Uri,
        videoUri: Uri,
        compressVideo: Boolean
    ) {
        logDebug("***开始发布动态***")
        // 提交动态
        (ApiClient.apiService.publishFeed(1, urlString ?: "", text ?: "", extra)
        ).mapHttpResult().subscribe(
            {
                onMomentPublished(it)
            },
            {
                onMomentError(it)
            }
        )
    }

    /**
     * 动态发布成功
     */
    private fun onMomentPublished(data: Any?) {
        notifyComplete()
        uploading = false
    }

    /**
     * 动态发布失败
     */
    private fun onMomentError(data: Throwable) {
        // Failure shows an error toast, cancels the listeners and releases the guard for a new
        // run.
        showErrorToast(data, "动态发布失败，请稍后再试")
        notifyCancel()
        uploading = false
    }


    /**
     * 上传进度通知
     */
    private fun notifyProgress(progress: Float) {
        // The value is truncated and then clamped to 0..100: 57.8 becomes 57, 100.4 becomes 100,
        // and a negative value becomes 0.
        val real = progress.toInt().let {
            when {
                it < 0 -> 0
                it > 100 -> 100
                else -> it
            }
        }
        logDebug("实际显示进度：$real")
        listeners.forEach { it.onProgress(real) }
    }

    /**
     * 通知取消
     */
    private fun notifyCancel() {
        listeners.forEach { it.onCancel() }
    }

    /**
     * 通知上传完成
     */
    private fun notifyComplete() {
        listeners.forEach { it.onComplete() }
    }

    /**
     * 通知成功回调缩略图
     */
    private fun notifyThumbnail(thumbnailUri: Uri) {
        listeners.forEach { it.onThumbnail(thumbnailUri) }
    }

    /**
     * 发布监听器
     */
    interface VideoPublishListener {
        fun onProgress(progress: Int)
        fun onCancel()
        fun onComplete()
        fun onThumbnail(thumbnail: Uri)
    }

    /**
     * 视频文件上传回调
     */
    class VideoUploadCallback(
        private val text: String?,
        private val extra: String?,
        private val thumbnailUri: Uri,
        private val videoUri: Uri,
        private val compressVideo: Boolean
    ) : UploadManager.UploadListener {

        override fun onSuccess(paths: List<String>) {
            // Any count other than two (the thumbnail path and the video path) is treated as an
            // upload failure.
            if (paths.size != 2) {
                showToastMessage(this, "视频上传失败，请稍后再试", Toast.LENGTH_LONG)
                VideoPublisher.notifyCancel()
                VideoPublisher.uploading = false
                return
            }
            val content = paths.joinPaths()
            VideoPublisher.publishMoment(
                content, text, extra, thumbnailUri, videoUri,compressVideo
            )
        }

        /**
         * With current 50 and total 100, reportProgress is 50 and realProgress is 4.5. When
         * compressVideo is true the reported value is 94.5, which notifyProgress shows as 94; when
         * it is false the reported value is 50. A total of zero or below reports 0.
         */
        override fun onProgress(current: Long, total: Long) {
            // 上传进度百分比
            val reportProgress = if (total <= 0) 0f else current * 1f / total * 100
            // 最终进度
            val realProgress = VideoPublisher.compressWeight * reportProgress
            logDebug("上传进度：$reportProgress, $realProgress")
            VideoPublisher.notifyProgress(if (compressVideo) realProgress + VideoPublisher.uploadWeight*100 else reportProgress)
        }

        /**
         * An upload failure ends the run the same way as a wrong path count: a toast, a cancel to
         * listeners, and the flag cleared.
         */
        override fun onFailure() {
            logDebug("上传视频失败")
            showToastMessage(this, "视频上传失败，请稍后再试", Toast.LENGTH_LONG)
            VideoPublisher.notifyCancel()
            VideoPublisher.uploading = false
        }
    }

}
