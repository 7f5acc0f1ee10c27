/*
 * Collects feedback text of up to 200 characters and up to three images, then sends both through
 * the presenter with the user id taken from the launch intent. The image grid starts with a single
 * add tile. Tapping it opens the photo picker for the remaining slots, and the picked images are
 * handed to the adapter through onPicked. Submitting checks the input and shows a progress dialog.
 * That dialog is dismissed either by onSubmitSuccess, which also closes the screen, or by onError.
 */
package com.vellavo.sx.ui.mine.setting.feedback

import feedback.FeedbackPresenter
import feedback.FeedbackView

import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import app.binding.FeedbackBinding
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.sx.view.ProgressDialog
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.startActivity
import app.util.toast.showToastMessage
import app.util.toast.showToastRes as showToastResDefault
import app.util.hideKeyboard
import app.util.setNotFastClickListener
import app.util.showKeyboard

class FeedbackActivity : BasePhotoPickerActivity<FeedbackView, FeedbackPresenter, FeedbackBinding>(), FeedbackView,
    FeedbackImageAdapter.OnImageActionListener {

    /**
     * Created in onViewInit. It must exist before onSubmitClick, onError or onSubmitSuccess use
     * it.
     */
    private lateinit var mProgress: ProgressDialog

    /**
     * Read from the "user" extra. It is 0 when the extra is absent, and launch also passes 0 by
     * default.
     */
    private var userId = 0
    private val minLength = 8
    private val maxLength = 200
    private val imageAdapter = FeedbackImageAdapter(R.layout.adapter_feedback_image)

    override fun bindLayout() = FeedbackBinding.inflate(layoutInflater)

    override fun bindPresenter() = FeedbackPresenter()

    override fun needImmersion() = false

    override fun onViewInit() {
        userId = intent.getIntExtra("user", 0)
        mProgress = ProgressDialog(this, R.string.progress_submitting, false)

        mBinding?.titleBar?.iconImage.setNotFastClickListener { finish() }
        mBinding?.submitButton.setNotFastClickListener { onSubmitClick() }

        mBinding?.titleBar?.labelText?.setText(R.string.title_feedback)

        mBinding?.countText?.text = getString(R.string.format_text_length, 0, maxLength)

        mBinding?.contentEdit?.showKeyboard()
        // The length filter stops input at maxLength, so the counter never shows more than 200.
        mBinding?.contentEdit?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        mBinding?.contentEdit?.textChangedListener {
            onTextChanged { s, _, _, _ ->
                mBinding?.countText?.text = getString(R.string.format_text_length, s?.length ?: 0, maxLength)
            }
        }

        mBinding?.imageRecycler?.isNestedScrollingEnabled = false
        mBinding?.imageRecycler?.layoutManager = GridLayoutManager(this, 4)
        mBinding?.imageRecycler?.adapter = imageAdapter
        imageAdapter.setListener(this)
        // An entry with no uri and isAdd set acts as the add tile. It is excluded from the image
        // checks and from what is submitted.
        imageAdapter.addData(FeedbackImageAdapter.Image(null, true))
    }

    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        when (requestCode) {
            // 52003 is the request code that onAddClick passes to the picker. Results for any
            // other code are ignored.
            52003 -> imageAdapter.setImages(images)
        }
    }

    private fun onSubmitClick() {
        // Short text is only accepted when at least one image is attached
        if (mBinding?.contentEdit?.text?.length ?: 0 < minLength && imageAdapter.data.all { it.isAdd }) {
            showToastMessage(getString(R.string.format_feedback_min_length, minLength), Toast.LENGTH_LONG)
            return
        }
        mBinding?.contentEdit?.hideKeyboard()
        mProgress.show()
        // Only picked images are sent: the add tile is filtered out and null uris are dropped.
        presenter?.sendFeedback(
            mBinding?.contentEdit?.text?.toString() ?: "",
            imageAdapter.data.filter { !it.isAdd }.mapNotNull { it.uri }, userId
        )
    }

    override fun onAddClick() {
        // Free slots are 3 minus getImageCount. With one image counted, the picker opens for up to
        // 2. At zero or fewer free slots, a toast is shown instead.
        val more = 3 - imageAdapter.getImageCount()
        when {
            more > 0 -> launchPhotoPicker(52003, more)
            else -> showToastMessage("最多上传3张图片")
        }
    }

    override fun onRemoveClick(position: Int) {

    }

    /**
     * Reports the same limit of three that onAddClick uses.
     */
    override fun getMaxCount() = 3

    override fun onError(error: Throwable) {
        super.onError(error)
        // The screen stays open after a failure, so the user can submit again.
        mProgress.dismiss()
    }

    override fun onSubmitSuccess() {
        mProgress.dismiss()
        showToastResDefault(R.string.toast_feedback_success)
        finish()
    }

    companion object {
        fun launch(context: Context?, user: Int = 0) {
            context?.startActivity<FeedbackActivity>("user" to user)
        }
    }
}
