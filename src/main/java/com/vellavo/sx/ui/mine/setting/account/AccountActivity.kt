/*
 * Shows the account screen: the logged-in user's phone number from the session, a back icon that
 * finishes the screen, and a header row that opens the first account-deletion screen. It has no
 * presenter, so all behaviour lives in click handlers set in onViewInit, each wrapped by
 * setNotFastClickListener.
 */
package com.vellavo.sx.ui.mine.setting.account

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import app.binding.FramedPanelBinding
import com.vellavo.photopicker.base.BaseActivity
import app.nav.IntentNav
import app.session.UserSession
import app.util.setNotFastClickListener

class AccountActivity : BaseActivity<LoadingView, Nothing, FramedPanelBinding>() {
    override fun needImmersion() = false

    override fun bindPresenter() = null

    override fun bindLayout(): FramedPanelBinding {
        return FramedPanelBinding.inflate(layoutInflater);
    }

    override fun onViewInit() {
        // If no user is in the session, getUser() yields null and the text is set to null.
        mBinding?.emptyText?.text = UserSession.getUser()?.phone
        mBinding?.toolbar?.iconImage.setNotFastClickListener {
            closeActivity()
        }
        mBinding?.toolbar?.labelText?.text = "账号信息"
        mBinding?.headerFrame.setNotFastClickListener {
            openDeleteAccount()
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun openDeleteAccount() {
        AccountDeleteActivity.launch(this)
    }

    companion object {
        /**
         * A null context makes launch do nothing, and no extras are passed.
         */
        fun launch(context: Context?) {
            context?.let {
                IntentNav.startActivity(it, AccountActivity::class.java, arrayOf())
            }
        }
    }

}
