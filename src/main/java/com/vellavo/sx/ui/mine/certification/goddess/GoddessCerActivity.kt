/*
 * Lets the user pick one photo, preview it and submit it as a goddess certification. The picker
 * result is kept in imageUri, the submit button uploads it through UploadManager, and the first
 * returned path is sent to addGoddess. A blocking loading indicator is shown before the upload and
 * dismissed on every outcome. On success a ProfileSavedEvent is posted and the screen closes. A
 * photo must be chosen before submitting, otherwise submitPhoto stops with a toast.
 */
package com.vellavo.sx.ui.mine.certification.goddess

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.net.Uri
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.sx.http.ApiClient
import app.binding.GoddessCerBinding
import app.nav.IntentNav
import app.session.LoadingHelper
import app.session.UploadManager
import app.util.loadUriImage
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import event.ProfileSavedEvent
import org.greenrobot.eventbus.EventBus
import android.widget.Toast

class GoddessCerActivity : BasePhotoPickerActivity<LoadingView, Nothing, GoddessCerBinding>() {
    /**
     * Set only by onPicked and null until a photo is chosen; a later pick replaces the earlier
     * one.
     */
    private var imageUri: Uri? = null

    private fun submitPhoto() {
        // Copied into a local so the null check smart-casts the value for uploadImage.
        val uri = imageUri
        if (uri == null) {
            showToastMessage("请先上传您的照片", Toast.LENGTH_LONG)
            return
        }
        // Shown here and dismissed in each upload and API callback, so every way out of
        // uploadImage must call LoadingHelper.dismiss.
        LoadingHelper.show(this, false)
        uploadImage(uri)
    }

    private fun uploadImage(uri: Uri) {
        UploadManager.uploadMedia(
            UploadManager.MediaPrefix.REAL,
            listOf(uri),
            UploadManager.MediaType.TYPE_IMAGE,
            object : UploadManager.UploadCallback {
                override fun onSuccess(paths: List<String>) {
                    // Only the first uploaded path is sent, which matches the single URI passed to
                    // the upload.
                    ApiClient.apiService.addGoddess(paths[0])
                        .mapHttpResult().subscribe({
                            LoadingHelper.dismiss()
                            // Tells other screens to refresh profile data before this one
                            // finishes.
                            EventBus.getDefault().post(ProfileSavedEvent())
                            finish()
                        }, {
                            onError(it)
                            LoadingHelper.dismiss()
                        })
                }

                override fun onFailure(error: Throwable) {
                    onError(error)
                    LoadingHelper.dismiss()
                }
            })
    }

    override fun bindLayout(): GoddessCerBinding = GoddessCerBinding.inflate(layoutInflater)

    override fun bindPresenter(): Nothing? = null

    override fun needImmersion(): Boolean = false

    override fun onViewInit() {
        mBinding?.titleBar?.labelText?.setText("女神认证")

        mBinding?.titleBar?.iconImage.setNotFastClickListener {
            finish()
        }
        mBinding?.submitButton?.setNotFastClickListener {
            submitPhoto()
        }
        mBinding?.photoImage?.setNotFastClickListener {
            // 52008 is the request code that onPicked checks, so changing one means changing the
            // other.
            launchSingleImagePicker(52008, true)
        }
    }

    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        if (requestCode == 52008) {
            images.firstOrNull()?.let {
                imageUri = it
                loadUriImage(mBinding?.photoImage, imageUri)
            }
        }
    }

    companion object Launcher {
        fun start(context: Context?) {
            context?.let { IntentNav.startActivity(it, GoddessCerActivity::class.java, arrayOf()) }
        }
    }
}
