/*
 * Offers three fixed reasons for deleting the account, one per row, and shows AccountCancelDialog
 * with the text of whichever row is tapped. Each row handler maps itself to a numeric code, and
 * showCancelReasonDialog turns that code back into the reason text, so the rows and the when
 * branches must stay in step. A back icon finishes the screen.
 */
package com.vellavo.sx.ui.mine.setting.account

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import app.binding.ActivityAccountDelete2Binding
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.view.dialog.AccountCancelDialog
import app.nav.IntentNav
import app.util.setNotFastClickListener
import app.util.showCustomDialog as showDialog

class AccountDeleteActivity2 : BaseActivity<LoadingView, Nothing, ActivityAccountDelete2Binding>() {
    override fun needImmersion() = false

    override fun bindPresenter() = null

    override fun bindLayout(): ActivityAccountDelete2Binding {
        return ActivityAccountDelete2Binding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        mBinding?.header?.labelText?.text = "删除账号"
        mBinding?.header?.iconImage.setNotFastClickListener {
            closeActivity()
        }

        mBinding?.noSuitableUserItem.setNotFastClickListener {
            onNoSuitableUserClicked()
        }
        mBinding?.appNotGoodItem.setNotFastClickListener {
            onAppNotGoodClicked()
        }
        mBinding?.otherProductsItem.setNotFastClickListener {
            onOtherProductsClicked()
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun onOtherProductsClicked() {
        showCancelReasonDialog(3)
    }

    private fun onAppNotGoodClicked() {
        showCancelReasonDialog(2)
    }

    private fun onNoSuitableUserClicked() {
        showCancelReasonDialog(1)
    }

    /**
     * Codes 1 and 2 pick their own text, while 3 and any other value fall to the else branch; for
     * example, onOtherProductsClicked passes 3 and gets the third text.
     */
    private fun showCancelReasonDialog(reason: Int) {
        showDialog(AccountCancelDialog(this, when (reason) {
            1 -> "没找到合适的人"
            2 -> "APP本身使用感不好"
            else -> "更喜欢其他的同类产品"
        }))
    }

    companion object {
        fun launch(context: Context?) {
            context?.let {
                IntentNav.startActivity(it, AccountDeleteActivity2::class.java, arrayOf())
            }
        }
    }

}
