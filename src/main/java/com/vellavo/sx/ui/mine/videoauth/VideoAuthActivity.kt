/*
 * Lets the user pick one image and one short video for video authentication, uploads both, and
 * registers them with the server through addVideo. On start, a video item already in the session
 * user's gallery is shown, and its image and cover URLs stand in for picks that were not made.
 * Submitting first shows a reminder dialog, then uploads the image, then the video, and only then
 * calls uploadAuth with both remote paths, so each step runs from the previous one's callback. On
 * success the returned item is stored at the front of the gallery, the user's videoAuth becomes 2,
 * and the activity finishes with RESULT_OK.
 */
package com.vellavo.sx.ui.mine.videoauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.RemindItem
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.VideoExplorerActivity
import com.vellavo.sx.view.ProgressDialog
import app.binding.HeaderCardBinding
import app.nav.IntentNav
import app.session.UploadManager
import app.session.UserSession
import app.util.toast.showToastMessage
import app.util.loadAvatarImage
import app.util.loadCoverImage
import app.util.loadUriImage
import app.util.mapHttpResult
import app.util.runDelayed
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showRemindDialog
import android.widget.Toast

class VideoAuthActivity : BasePhotoPickerActivity<LoadingView, Nothing, HeaderCardBinding>() {

    private lateinit var progressDialog: ProgressDialog
    /**
     * Set only when the gallery already holds a video item; it makes uploadAuth overwrite gallery
     * index 0 instead of inserting a new item there.
     */
    private var replaceExisting: Boolean = false
    /**
     * Local picks take priority over the remote URLs below when uploading; null means nothing was
     * picked in this session.
     */
    private var imageUri: Uri? = null
    /**
     * Remote values from the existing item; an empty string means there is none.
     */
    private var imageUrl: String = ""
    private var videoUri: Uri? = null
    private var coverUrl: String = ""

    override fun bindPresenter() = null
    override fun bindLayout() = HeaderCardBinding.inflate(layoutInflater)

    override fun onViewInit() {
        progressDialog = ProgressDialog(this, R.string.upload_photo, false)
        mBinding?.infoSection?.labelText?.text = "视频认证"
        // An already uploaded auth video is shown and replaced on submit
        val exist = UserSession.user?.gallery?.firstOrNull { it.isVideo }
        if (exist != null) {
            replaceExisting = true
            mBinding?.avatar?.loadAvatarImage(exist.image)
            imageUrl = exist.image
            mBinding?.cover?.loadCoverImage(exist.cover)
            coverUrl = exist.cover
            mBinding?.image?.setVisible()
            mBinding?.image.setNotFastClickListener {
                VideoExplorerActivity.start(this, 2, exist.cover)
            }
        }

        mBinding?.infoSection?.iconImage.setNotFastClickListener { finish() }
        mBinding?.avatar.setNotFastClickListener {
            launchSingleImagePicker(
                REQUEST_IMAGES
            )
        }
        mBinding?.cover.setNotFastClickListener {
            launchVideoPicker(
                REQUEST_VIDEOS
            )
        }

        // Submit starts disabled even when an existing item was loaded, because updateSubmitState
        // runs only after a pick.
        setSubmitEnabled(false)
    }

    /**
     * Takes the first picked image or video for the matching request.
     */
    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        when (requestCode) {
            REQUEST_IMAGES -> {
                // An empty pick returns early, leaving the previous selection and submit state as
                // they were.
                val selectedImage = images.getOrNull(0) ?: return
                imageUri = selectedImage
                mBinding?.avatar?.loadUriImage(imageUri)
                updateSubmitState()
            }
            REQUEST_VIDEOS -> {
                val selectedVideo = videos.getOrNull(0) ?: return
                videoUri = selectedVideo
                mBinding?.cover?.loadUriImage(videoUri)
                updateSubmitState()
            }
        }
    }

    /**
     * Submitting needs both an image and a video, picked or already uploaded.
     */
    private fun updateSubmitState() {
        val hasImage = imageUri != null || imageUrl.isNotEmpty()
        // A video counts as present when a new one was picked or an existing cover URL is known.
        val hasVideo = videoUri != null || coverUrl.isNotEmpty()
        setSubmitEnabled(hasImage && hasVideo)
    }

    /**
     * Submits the uploaded video and image, then stores the result in the user's gallery.
     */
    private fun uploadAuth(video: String, image: String) {
        ApiClient.apiService.addVideo(video, image)
            .mapHttpResult()
            .subscribe({
                if (replaceExisting) {
                    // The returned item gets status 1 before it is stored, whichever branch runs.
                    UserSession.user?.gallery?.set(0, it.apply { status = 1 })
                } else {
                    UserSession.user?.gallery?.add(0, it.apply { status = 1 })
                }
                runDelayed { progressDialog.cancel() }
                UserSession.user?.let { user ->
                    user.videoAuth = 2
                    UserSession.postUserUpdate()
                }
                // The Intent carries no extras, so callers only learn that the submit succeeded.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }) {
                runDelayed { progressDialog.cancel() }
                showToastMessage("上传图片、视频失败，请重试", Toast.LENGTH_LONG)
            }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1f else 0.3f
        mBinding?.countText?.alpha = alpha
        // While disabled the control is dimmed to alpha 0.3 and given null instead of a handler.
        mBinding?.countText.setNotFastClickListener(
            if (enabled) {
                {
                    // The upload chain starts only from the dialog's action. If the image upload
                    // fails, the video upload and addVideo never run.
                    showRemindDialog(
                        RemindItem(getString(R.string.welcome_remind_text)),
                        action = {
                            progressDialog.show()
                            uploadImage(imageUrl, imageUri) { image ->
                                uploadVideoFile(coverUrl, videoUri) { video ->
                                    uploadAuth(video, image)
                                }
                            }
                        })
                }
            } else {
                null
            }
        )
    }

    /**
     * Uploads the picked image, or passes on the existing remote one when none was picked.
     */
    private fun uploadImage(remote: String, local: Uri?, action: (String) -> Unit) {
        if (local != null) {
            UploadManager.uploadMedia(
                UploadManager.MediaPrefix.AUTH,
                listOf(local),
                UploadManager.MediaType.TYPE_IMAGE,
                callback = UploadImageCallback(action, this)
            )
            // Returning here keeps the remote value from also being passed on, so action runs
            // once, from the upload callback.
            return
        }
        action(remote)
    }

    /**
     * Uploads the picked video, or passes on the existing remote one when none was picked.
     */
    private fun uploadVideoFile(remote: String, local: Uri?, action: (String) -> Unit) {
        if (local != null) {
            UploadManager.uploadMedia(
                UploadManager.MediaPrefix.ALBUM,
                listOf(local),
                UploadManager.MediaType.TYPE_VIDEO,
                callback = UploadVideoCallback(action, this)
            )
            return
        }
        // With no new video picked, coverUrl is what reaches addVideo as the video argument.
        action(remote)
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun getVideoMinSeconds(requestCode: Int) = 5
    override fun getVideoMaxSeconds(requestCode: Int) = 15
    /**
     * Picked videos must last 5 to 15 seconds and be at most 31457280 bytes, which is 30 × 1024 ×
     * 1024.
     */
    override fun getMaxVideoBytes(requestCode: Int) = 31457280L

    /**
     * The callback holds the activity so a failure can close its progress dialog. On failure the
     * chain stops, and the submit control stays enabled for another try.
     */
    private class UploadImageCallback(
        private val callback: (String) -> Unit,
        private val activity: VideoAuthActivity,
    ) : UploadManager.UploadCallback {

        override fun onSuccess(paths: List<String>) {
            // first() throws NoSuchElementException when paths is empty. The image callback takes
            // the first path, while the video callback takes the last.
            val remotePath = paths.first()
            callback.invoke(remotePath)
        }

        override fun onFailure(error: Throwable) {
            runDelayed { activity.progressDialog.cancel() }
            showToastMessage("上传照片失败，请重试", Toast.LENGTH_LONG)
        }
    }

    private class UploadVideoCallback(
        private val callback: (String) -> Unit,
        private val activity: VideoAuthActivity,
    ) : UploadManager.UploadCallback {

        override fun onSuccess(paths: List<String>) {
            // With one local video uploaded, the last path is the only one if exactly one path
            // comes back.
            val remotePath = paths.last()
            callback.invoke(remotePath)
        }

        override fun onFailure(error: Throwable) {
            runDelayed { activity.progressDialog.cancel() }
            showToastMessage("上传视频失败，请重试", Toast.LENGTH_LONG)
        }
    }

    companion object {
        /**
         * These codes tell onPicked whether a result belongs to the image picker or the video
         * picker.
         */
        private const val REQUEST_IMAGES = 52001
        private const val REQUEST_VIDEOS = 52002

        fun start(context: Context?) {
            // A null context returns without starting anything.
            context ?: return
            IntentNav.startActivity(context, VideoAuthActivity::class.java, arrayOf())
        }

        /**
         * Opens the activity for a result; RESULT_OK is set after a successful submit.
         */
        fun startForResult(context: Activity, requestCode: Int) {
            IntentNav.startActivityForResult(
                context,
                VideoAuthActivity::class.java,
                requestCode
            )
        }
    }
}
