/*
 * Collects a free-text reason for deleting the account from searchField and shows
 * AccountCancelDialog with that text when it is not blank. Blank input gets a long toast instead,
 * and no dialog is shown. Tapping titleText submits, the header icon finishes the screen, and
 * tapping the header label runs showBirthdayToast.
 */
package com.vellavo.sx.ui.mine.setting.account

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.widget.Toast
import app.binding.SearchBarBinding
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.view.dialog.AccountCancelDialog
import java.util.Calendar
import app.nav.IntentNav
import app.util.toast.showToastMessage
import app.util.setNotFastClickListener
import app.util.showCustomDialog as showDialog

class AccountDeleteActivity3 : BaseActivity<LoadingView, Nothing, SearchBarBinding>() {
    override fun needImmersion() = false

    override fun bindPresenter() = null

    override fun bindLayout(): SearchBarBinding {
        return SearchBarBinding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        mBinding?.header?.labelText?.text = "删除账号"
        mBinding?.header?.iconImage.setNotFastClickListener {
            closeActivity()
        }
        mBinding?.titleText.setNotFastClickListener {
            onSubmitDeleteClicked()
        }
        mBinding?.header?.labelText.setNotFastClickListener {
            showBirthdayToast()
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun onSubmitDeleteClicked() {
        val reason = mBinding?.searchField?.text
        // isNullOrBlank rejects a missing binding, empty input and whitespace-only input such as
        // three spaces alike, so the dialog never receives a blank reason.
        if (reason.isNullOrBlank()) {
            showToastMessage(this, "请告诉我们您注销的原因", Toast.LENGTH_LONG)
            return
        }
        // The field is read again and converted with toString, since the dialog takes a String
        // while the field holds editable text.
        showDialog(AccountCancelDialog(this, mBinding?.searchField?.text?.toString()
                ?: ""))
    }

    // Shows the application's channel name, only on the 10th day of the month.
    private fun showBirthdayToast() {
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 10) {
            Toast.makeText(this, ShixinApplication.getInstance().channelName, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun launch(context: Context?) {
            context?.let {
                IntentNav.startActivity(it, AccountDeleteActivity3::class.java, arrayOf())
            }
        }
    }

}
