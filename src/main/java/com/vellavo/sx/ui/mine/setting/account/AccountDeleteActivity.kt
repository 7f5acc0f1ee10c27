/*
 * Presents the first account-deletion screen, where each of five rows reacts to a tap in one of
 * two ways. Three rows open AccountCancelDialog directly with a fixed reason text. The other two
 * hand off to AccountDeleteActivity2 or AccountDeleteActivity3, where the user picks or types a
 * more specific reason. Every tap goes through setNotFastClickListener, and the screen keeps no
 * state of its own.
 */
package com.vellavo.sx.ui.mine.setting.account

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import app.binding.MediaToolbarBinding
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.view.dialog.AccountCancelDialog
import app.nav.IntentNav
import app.util.setNotFastClickListener
import app.util.showCustomDialog as showDialog

class AccountDeleteActivity : BaseActivity<LoadingView, Nothing, MediaToolbarBinding>() {
    override fun needImmersion() = false

    override fun bindPresenter() = null

    override fun bindLayout(): MediaToolbarBinding {
        return MediaToolbarBinding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        mBinding?.header?.labelText?.text = "注销账号"
        mBinding?.header?.iconImage.setNotFastClickListener {
            closeActivity()
        }
        mBinding?.frameOne.setNotFastClickListener {
            showCancelDialog("出于安全/隐私考虑")
        }
        mBinding?.frameTwo.setNotFastClickListener {
            showCancelDialog("想换个账号重新开始")
        }
        // The title comes from the delete_account_title string resource, formatted with a fixed
        // name as its single argument.
        mBinding?.counterText?.text = getString(R.string.delete_account_title, "拾心")
        mBinding?.frameThree.setNotFastClickListener {
            onSwitchAccountClicked()
        }
        mBinding?.frameFour.setNotFastClickListener {
            showCancelDialog("暂时不想使用该类APP")
        }
        mBinding?.frameFive.setNotFastClickListener {
            openAccountDelete3()
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun onSwitchAccountClicked() {
        AccountDeleteActivity2.launch(this)
    }

    /**
     * Shared by rows one, two and four; str is passed unchanged to the dialog as the chosen
     * reason.
     */
    private fun showCancelDialog(str: String) {
        showDialog(AccountCancelDialog(this, str))
    }

    private fun openAccountDelete3() {
        AccountDeleteActivity3.launch(this)
    }

    companion object {
        fun launch(context: Context?) {
            context?.let {
                IntentNav.startActivity(it, AccountDeleteActivity::class.java, arrayOf())
            }
        }
    }

}
