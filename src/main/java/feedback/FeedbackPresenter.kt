/*
 * Sends feedback in up to two steps. With no images the text goes straight to the server;
 * otherwise the images are uploaded first and submit runs from the upload's success callback.
 * After a successful submit, AddFeedbackEvent is posted and then the view is told. Upload or
 * submit failures go to the view's onError, and nothing further is sent.
 */
package feedback

import android.net.Uri
import app.event.AddFeedbackEvent
import app.session.UploadManager
import app.util.joinNonBlank
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import org.greenrobot.eventbus.EventBus

/** Sends feedback (POST api/Suggestion): the picked images are uploaded first and their keys sent
 * as the photo field; parentId answers an earlier thread (0: a new one). */
class FeedbackPresenter : WeakViewPresenter<FeedbackView>() {

    fun sendFeedback(content: String, images: List<Uri>, parentId: Int) {
        if (images.isEmpty()) {
            submit(content, null, parentId)
            return
        }
        UploadManager.uploadMedia(UploadManager.MediaPrefix.SUGGESTION, images, UploadManager.MediaType.TYPE_IMAGE,
            object : UploadManager.UploadCallback {
                override fun onSuccess(paths: List<String>) {
                    // The uploaded keys travel as one comma-joined photo field.
                    submit(content, paths.joinNonBlank(","), parentId)
                }

                override fun onFailure(error: Throwable) {
                    getView()?.onError(error)
                }
            })
    }

    private fun submit(content: String, photo: String?, parentId: Int) {
        // A parentId of 0 or below is sent as null, which starts a new thread; for example, 0
        // sends null and 12 answers thread 12.
        ApiClient.apiService.doFeedback(photo, content, if (parentId > 0) parentId else null)
            .mapHttpResult()
            .subscribe({
                // Posted before the view call, so it goes out even if the view is already gone.
                EventBus.getDefault().post(AddFeedbackEvent())
                getView()?.onSubmitSuccess()
            }, {
                getView()?.onError(it)
            })
    }
}
