package com.vellavo.sx.ui.mine.setting.account

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import app.binding.ActivitySignOffSuccessBinding
import com.vellavo.photopicker.base.BaseActivity
import app.nav.IntentNav
import app.session.UserSession
import app.util.setNotFastClickListener

class SignOffSuccessActivity : BaseActivity<LoadingView, Nothing, ActivitySignOffSuccessBinding>() {

    override fun bindPresenter() = null

    override fun bindLayout(): ActivitySignOffSuccessBinding {
        return ActivitySignOffSuccessBinding.inflate(layoutInflater);
    }

    override fun onViewInit() {
        mBinding?.closeButton.setNotFastClickListener {
            closeActivity()
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Runs on every stop, whether the close button finishes the screen or the app goes to the
     * background, so any exit from here calls logout(true) before the base onStop.
     */
    override fun onStop() {
        UserSession.logout(true)
        super.onStop()
    }

    companion object {
        fun launch(context: Context?) {
            context?.let {
                IntentNav.startActivity(it, SignOffSuccessActivity::class.java, arrayOf())
            }
        }
    }

}
