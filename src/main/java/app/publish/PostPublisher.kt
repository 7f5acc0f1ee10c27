/*
 * Publishes feed posts for a view held through WeakViewPresenter. Images are compressed, uploaded
 * and then posted; a video file is uploaded and posted with a duration; plain text is posted
 * directly. Every route ends in ApiClient's publishFeed, each with its own type code and a content
 * string joined from the uploaded paths. On success a PublishEvent goes to the default EventBus
 * before the view is told. View calls use getView()?., so they are skipped once no view is
 * attached, while the event is still posted.
 */
package app.publish

import android.net.Uri
import app.session.UploadManager
import app.util.ImageCompressor
import app.util.joinNonBlank as joinPaths
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.PublishFeedImage
import com.vellavo.sx.http.ApiClient
import event.PublishEvent
import org.greenrobot.eventbus.EventBus

/**
 * 动态发布处理器
 */
class PostPublisher : WeakViewPresenter<PostView>() {

    /**
     * 发布动态请求
     */
    private fun sendPost(type: Int, content: String?, text: String?, extra: String?, count: Int? = null) {
        // 发送动态
        (ApiClient.apiService.publishFeed(type, content ?: "", text ?: "", extra, duration = count)
        ).mapHttpResult().subscribe(
            {
                // 发布后，发送消息
                EventBus.getDefault().post(PublishEvent())
                // 处理成功回调
                getView()?.onPublishSuccess()
            },
            {
                // Request failures reach only the view, and no event is posted.
                getView()?.onError(it)
            }
        )
    }

    /**
     * 发布视频
     */
    fun uploadVideo(path: String, text: String?, count: Int, extra: String?) {
        val callback = object : UploadManager.UploadCallback {
            override fun onSuccess(paths: List<String>) {
                sendPost(2, paths.joinPaths(), text, extra, count)
            }

            override fun onFailure(error: Throwable) {
                getView()?.onError(error)
            }
        }
        // The callback above turns the returned paths into a type 2 post and passes count on as
        // the duration field.
        UploadManager.uploadAudioFile(path, UploadManager.MediaPrefix.FEED, callback)
    }

    /**
     * 发布图片
     */
    fun publishImages(paths: List<PublishFeedImage>, text: String?, extra: String?) {
        // Only each image's uri is compressed; the lambda receives the compressed uris and hands
        // them to the private publishText overload.
        ImageCompressor.compressAll(paths.map { it.uri }) {
            publishText(it, text, extra)
        }
    }

    /**
     * 发布图片，压缩完成后
     */
    private fun publishText(paths: List<Uri>, text: String?, extra: String?) {
        // 上传回调
        val listener = object : UploadManager.UploadCallback {
            override fun onSuccess(paths: List<String>) {
                val content = paths.joinPaths()
                // Image posts use type 0 and send no duration.
                sendPost(0, content, text, extra)
            }

            override fun onFailure(error: Throwable) {
                getView()?.onError(error)
            }
        }
        UploadManager.uploadMedia(UploadManager.MediaPrefix.FEED, paths, UploadManager.MediaType.TYPE_IMAGE, listener)
    }

    /**
     * 发布动态文本请求
     */
    fun publishText(text: String?, extra: String?) {
        // 发送动态
        (ApiClient.apiService.publishFeed(3, "", text ?: "", extra)
        ).mapHttpResult().subscribe(
            {
                // 发布后，发送消息
                EventBus.getDefault().post(PublishEvent())
                // 处理成功回调
                getView()?.onPublishSuccess()
            },
            {
                getView()?.onError(it)
            }
        )
    }

}
