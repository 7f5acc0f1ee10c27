/*
 * Shows a report form with six radio reasons. Picking one stores its text and a type index.
 * Tapping formTitle checks that a reason is picked, notifies the caller through onReport and sends
 * the report for userId. The dialog closes when the request finishes, whether it succeeded or
 * failed, or when selectMarkImg is tapped.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.RadioButton
import com.vellavo.sx.R
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.view.dialog.customdialog.CustomDialogSuperView
import app.binding.RadioGroupBinding
import app.session.UserSession
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.showErrorToast
import app.util.toast.showToastMessage
import android.widget.Toast

class AudioVideoReportDialog(
    context: Context,
    val userId: Int,
    val onReport: (Int, String) -> Unit
) : CustomDialogSuperView(context) {

    private var mBinding: RadioGroupBinding? = null
    /**
     * -1 until a known option is picked; the six radio buttons map to 0 to 5.
     */
    private var chooseType = -1
    private var chooseReason = ""

    init {
        mBinding = RadioGroupBinding.inflate(LayoutInflater.from(context), this, true)
        showView()

    }


    private fun requestReport(id: Int, reason: String) {
        // The reported type is read from the chooseType field, not a parameter, so it must still
        // hold the value checked at submit.
        ApiClient.apiService.reportUser(UserSession.userId, id, chooseType, reason).mapHttpResult()
            .subscribe({
                showToastMessage("举报成功")
                doDismiss()
            }, {
                showErrorToast(it, "举报失败")
                doDismiss()
            })
    }

    private fun showView() {
        // Any button id outside the six listed gives -1, which the submit check then rejects even
        // though the reason text is set.
        mBinding?.liteListFormRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
            chooseReason = findViewById<RadioButton>(checkedId)!!.text.toString()
            chooseType = (when (checkedId) {
                R.id.top_row1 -> 0
                R.id.top_row2 -> 1
                R.id.bottom1_row1 -> 2
                R.id.bottom1_row2 -> 3
                R.id.bottom2_row1 -> 4
                R.id.bottom2_row2 -> 5
                else -> -1
            })
        }
        mBinding?.formTitle.setNotFastClickListener {
            if (chooseType == -1 || chooseReason.isEmpty()) {
                showToastMessage("请选择举报理由", Toast.LENGTH_LONG)
                return@setNotFastClickListener
            }
            // The callback runs before the request is sent, whatever the request's result.
            onReport(chooseType, chooseReason)
            requestReport(userId, chooseReason)

        }
        mBinding?.selectMarkImg.setNotFastClickListener {
            doDismiss()
        }
    }
}
