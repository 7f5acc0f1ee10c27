/*
 * One call chains two steps: UploadManager stores the single picked image and reports its paths,
 * then the first path goes to the avatar or album endpoint. Every branch calls
 * LoadingHelper.dismiss before reporting, so the indicator closes even when the view is already
 * gone.
 */
package app.mine

import android.net.Uri
import app.session.LoadingHelper
import app.session.UploadManager
import app.session.UploadManager.MediaPrefix
import app.session.UploadManager.MediaType
import app.util.mapHttpResult
import app.util.mapHttpResultWrapped
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/**
 * Uploads an image picked on the Mine tab: the file goes to storage through UploadManager, then
 * its key is saved as the avatar (POST api/user/v1/avatar) or added to the album
 * (POST api/user/gallery). The loading indicator the tab shows is dismissed on every outcome.
 */
class MinePresenter : WeakViewPresenter<MineView>() {

    fun uploadAvatar(uri: Uri, isAvatar: Boolean) {
        // The flag picks both the storage prefix here and the endpoint below; false stores under
        // ALBUM and then calls addPhotoCard.
        val mediaPrefix = if (isAvatar) MediaPrefix.AVATAR else MediaPrefix.ALBUM
        UploadManager.uploadMedia(mediaPrefix, listOf(uri), MediaType.TYPE_IMAGE, object : UploadManager.UploadCallback {
            override fun onSuccess(paths: List<String>) {
                // Only one uri is sent, so only the first path matters; an empty list or a blank
                // path is reported as an upload failure.
                val path = paths.firstOrNull()
                if (path.isNullOrBlank()) {
                    LoadingHelper.dismiss()
                    getView()?.onError(IllegalStateException("图片上传失败"))
                    return
                }
                if (isAvatar) {
                    // The wrapped mapping keeps the response envelope, so both data and the server
                    // message reach onAvatarUpdated.
                    ApiClient.apiService.uploadAvatar(path).mapHttpResultWrapped()
                        .subscribe({ response ->
                            LoadingHelper.dismiss()
                            // A missing avatar falls back to the uploaded key and a missing status
                            // to 1, as on the profile screen.
                            getView()?.onAvatarUpdated(
                                response.data?.avatar ?: path,
                                response.data?.status ?: 1,
                                response.message ?: ""
                            )
                        }, { err ->
                            LoadingHelper.dismiss()
                            getView()?.onError(err)
                        })
                } else {
                    // The album branch unwraps straight to the stored CoverMedia record.
                    ApiClient.apiService.addPhotoCard(path).mapHttpResult()
                        .subscribe({ photoCard ->
                            LoadingHelper.dismiss()
                            getView()?.onPhotoAdded(photoCard)
                        }, { err ->
                            LoadingHelper.dismiss()
                            getView()?.onError(err)
                        })
                }
            }

            override fun onFailure(error: Throwable) {
                // An upload failure never reaches either endpoint.
                LoadingHelper.dismiss()
                getView()?.onError(error)
            }
        })
    }
}
