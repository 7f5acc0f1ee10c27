/*
 * Handles the first step of real-person certification. Tapping the avatar opens a single-image
 * picker, and the picked image is uploaded at once. The returned remote path is shown in the
 * avatar and kept in imagePath. Tapping the title hands that path to CertificationResultActivity
 * and closes this screen. isUploading blocks both a new pick and continuing while an upload is in
 * flight, and it is cleared on success and on failure alike.
 */
package com.vellavo.sx.ui.mine.certification.head

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.binding.CardBinding2
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import app.session.UploadManager
import app.util.loadImage
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import app.nav.IntentNav
import android.widget.Toast

class CertificationPhotoActivity : BasePhotoPickerActivity<LoadingView, Nothing, CardBinding2>() {
    /**
     * Stays empty until an upload succeeds with at least one path; the title handler treats a
     * blank value as no photo yet.
     */
    private var imagePath = ""
    private var isUploading = false // 上传中标志位

    override fun bindLayout(): CardBinding2 = CardBinding2.inflate(layoutInflater)

    override fun bindPresenter(): Nothing? = null

    override fun getStatusNeedPaddingViews(): Array<View?>? = arrayOf(mBinding?.container)

    override fun onViewInit() {
        mBinding?.includedBar?.root?.setBackgroundColor(Color.TRANSPARENT)

        mBinding?.includedBar?.iconImage.setNotFastClickListener {
            finish()
        }
        mBinding?.avatar?.setNotFastClickListener {
            if (isUploading) {
                showToastMessage("图片正在上传中，请稍后", Toast.LENGTH_LONG)
                // Returns from the click lambda only, so the picker stays closed during an upload.
                return@setNotFastClickListener
            }
            launchSingleImagePicker(52007, true)
        }
        mBinding?.includedBar?.subtitleText?.setText("真人认证")
        mBinding?.title?.setNotFastClickListener {
            if (isUploading) {
                showToastMessage("图片正在上传中，请稍后", Toast.LENGTH_LONG)
                return@setNotFastClickListener
            }
            // On a non-null String this acts as isBlank: an empty string shows the toast, while a
            // path such as "a/b.jpg" moves on to the result screen.
            if (imagePath.isNullOrBlank().not()) {
                CertificationResultActivity.start(this, imagePath)
                finish()
            } else {
                showToastMessage("请先上传您的照片", Toast.LENGTH_LONG)
            }
        }
    }

    private fun uploadImage(uri: Uri) {
        isUploading = true // 开始上传时设置标志位
        UploadManager.uploadMedia(
            UploadManager.MediaPrefix.REAL,
            listOf(uri),
            UploadManager.MediaType.TYPE_IMAGE,
            object : UploadManager.UploadCallback {
                override fun onSuccess(paths: List<String>) {
                    // An empty result leaves imagePath and the avatar unchanged but still clears
                    // the flag below.
                    if (paths.isNotEmpty()) {
                        imagePath = paths[0]
                        mBinding?.avatar?.loadImage(imagePath)
                    }
                    isUploading = false // 上传成功后重置标志位
                }

                override fun onFailure(error: Throwable) {
                    // No message is shown on failure, and any earlier imagePath remains usable.
                    isUploading = false // 上传失败后也重置标志位
                }
            })
    }

    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        // 52007 matches the request code passed by the avatar click listener.
        if (requestCode == 52007) {
            images.firstOrNull()?.let {
                uploadImage(it)
            }
        }
    }

    companion object Launcher {
        fun start(context: Context?) {
            context?.let { IntentNav.startActivity(it, CertificationPhotoActivity::class.java, arrayOf()) }
        }
    }
}
