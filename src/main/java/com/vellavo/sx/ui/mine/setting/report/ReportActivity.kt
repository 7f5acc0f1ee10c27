/*
 * Lets the user pick a report reason and one to three images, then sends a report about the user
 * id passed in the starting intent. While fewer than three images are present, the image grid
 * keeps a trailing "+" placeholder item. updateSubmitState dims the submit button until there is
 * at least one image and a reason. Submitting compresses the chosen images, uploads them through
 * UploadManager with CompressCallback, then calls doReportUser with the joined URLs. The upload
 * failure, request error and success paths each dismiss the loading dialog shown at submit.
 */
package com.vellavo.sx.ui.mine.setting.report

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ReportBinding
import app.nav.IntentNav
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.sx.http.ApiClient
import app.session.LoadingHelper
import app.session.UploadManager
import reportreason.ReasonAdapter
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import app.util.ImageCompressor
import app.util.joinNonBlank as joinPaths
import app.util.mapHttpResult
import app.util.tryAction as runAction
import app.util.setNotFastClickListener

class ReportActivity : BasePhotoPickerActivity<LoadingView, Nothing, ReportBinding>(), PhotoPickAdapter.PhotoActionListener {

    companion object Starter {
        fun start(context: Context?, userId: Any) {
            context?.let {
                IntentNav.startActivity(it, ReportActivity::class.java, arrayOf<Pair<String, Any?>>("user" to userId))
            }
        }
    }

    private var userId = 0
    private val imageAdapter = PhotoPickAdapter()
    private val reasonAdapter = ReasonAdapter()
    override fun getMaxCount(): Int {
        return 3
    }

    override fun bindLayout(): ReportBinding {
        return ReportBinding.inflate(
            layoutInflater
        )
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun onViewInit() {
        mBinding?.header?.iconImage.setNotFastClickListener {
            finish()
        }
        mBinding?.header?.labelText?.text = getString(R.string.report)

        // Read from the "user" extra and left at 0 if the extra is missing.
        userId = intent.getIntExtra("user", 0)

        mBinding?.submitButton?.setNotFastClickListener {
            submitReport()
        }
        mBinding?.imageList?.setNestedScrollingEnabled(false)
        mBinding?.imageList?.layoutManager = GridLayoutManager(this, 3)
        mBinding?.imageList?.adapter = imageAdapter
        imageAdapter.setListener(this)
        // 占位“+”
        imageAdapter.addData(PhotoPickAdapter.ImageItem(null, true))

        // These are the six fixed reasons; any click re-evaluates the submit button, and
        // selectedReason is read again when the report is sent.
        reasonAdapter.setNewInstance(
            mutableListOf("色情低俗", "头像资料不雅/作假", "广告推广", "欺诈", "恶意辱骂", "其他")
        )
        reasonAdapter.setOnItemClick {
            updateSubmitState()
        }

        mBinding?.reasonList?.layoutManager = GridLayoutManager(this, 2)
        mBinding?.reasonList?.adapter = reasonAdapter

        updateSubmitState()
    }

    /* ====== 图片回调 ====== */
    override fun onAddClick() {
        // Counts real images and skips the placeholder; with two picked, left is 3 - 2 = 1, so the
        // picker is asked for one more. Request code 52004 is the one onPicked accepts.
        val left = 3 - imageAdapter.data.count { !it.isAdd }
        if (left <= 0) {
            showToastMessageDefault(this, "最多上传3张图片")
            return
        }
        launchPhotoPicker(52004, left)
    }

    override fun onDelete(position: Int) {
        runAction {
            // The index check ignores out-of-range positions. After removing, a placeholder is
            // appended only when there are fewer than three items and none exists, e.g. deleting
            // one of three images leaves two and restores the "+".
            if (position in imageAdapter.data.indices) imageAdapter.removeAt(position)
            if (imageAdapter.data.size < 3 &&
                imageAdapter.data.indexOfFirst { it.isAdd } < 0
            ) {
                imageAdapter.addData(PhotoPickAdapter.ImageItem(null, true))
            }
        }
        updateSubmitState()
    }

    override fun onPreview(position: Int) {}

    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        // Results for any other request code are ignored.
        if (requestCode != 52004) return
        imageAdapter.updateImages(images)
        updateSubmitState()
    }

    /* ====== 提交逻辑 ====== */
    private fun updateSubmitState() {
        val hasImage = imageAdapter.data.any { !it.isAdd }
        val hasReason = !reasonAdapter.selectedReason.isNullOrBlank()
        // Only the alpha changes and the button stays clickable, so submitReport repeats both
        // checks and explains what is missing.
        mBinding?.submitButton?.alpha = if (hasImage && hasReason) {
            1.0f
        } else {
            0.5f
        }
    }

    private fun submitReport() {
        if (reasonAdapter.selectedReason.isNullOrBlank()) {
            showToastMessage(this, "请选择举报理由", Toast.LENGTH_LONG)
            return
        }
        val imgs = imageAdapter.data.filter { !it.isAdd }
        if (imgs.isEmpty()) {
            showToastMessage(this, getString(R.string.report_upload_image_tip), Toast.LENGTH_LONG)
            return
        }
        LoadingHelper.show(this, false)
        // Placeholder items were filtered out above; any remaining item without a uri is dropped
        // here.
        val uris = imgs.mapNotNull { it.uri }
        compressAndUpload(
            userId, uris,
            mBinding?.contentInput?.text?.toString()
        )
    }

    /* ====== 下游衔接：压缩→上传 ====== */
    fun compressAndUpload(userId: Int, mediums: List<Uri>, content: String?) {
        // The upload starts from the compressor's callback with the compressed local paths, and
        // its result comes back through CompressCallback.
        ImageCompressor.compressAll(mediums) { localPaths ->
            UploadManager.uploadMedia(
                UploadManager.MediaPrefix.REPORT, localPaths,
                UploadManager.MediaType.TYPE_IMAGE,
                CompressCallback(this@ReportActivity, userId, content)
            )
        }
    }

    fun sendReport(userId: Int, mediums: String, content: String?) {
        // The reason is read from the adapter now, not at submit, and a null reason or content is
        // sent as an empty string.
        ApiClient.apiService.doReportUser(
            userId,
            0,
            mediums,
            reasonAdapter.selectedReason ?: "",
            content ?: ""
        ).mapHttpResult()
            .subscribe(
                { onReportSuccess(this,it)},
                { onReportError(this, it) }
            )
    }


    private fun onReportError(activity: ReportActivity, it: Throwable) {
        // Loading from submitReport is dismissed here before the error is handed to onError, just
        // as the success path dismisses it.
        LoadingHelper.dismiss()
        activity.onError(it)
    }

    private fun onReportSuccess(activity: ReportActivity, it: Any?) {
        LoadingHelper.dismiss()
        showToastMessageDefault(
            activity,
            activity.getString(R.string.report_success)
        )
        // Finishing after the toast closes the report screen once the server has accepted the
        // report.
        activity.finish()
    }

    /** ImageCompressor→UploadManager→Report */
    class CompressCallback(
        private val activity: ReportActivity, private val userId: Int, private val content: String?
    ) : UploadManager.UploadCallback {
        /**
         * Joins the uploaded URLs with joinPaths into the single mediums string that the report
         * call takes, then continues on the activity.
         */
        override fun onSuccess(urls: List<String>) {
            val medias = urls.joinPaths()

            activity.sendReport(userId, medias, content)
        }

        override fun onFailure(e: Throwable) {
            // An upload failure ends the flow here: no report is sent, and loading is dismissed
            // because sendReport will not run.
            LoadingHelper.dismiss()

            activity.onError(e)
        }
    }
}
