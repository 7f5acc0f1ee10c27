/*
 * About screen with no presenter. It fills the title and version texts and opens each legal or
 * policy page in WebBrowserActivity when tapped. Every handler goes through
 * setNotFastClickListener, and the toolbar icon closes the screen.
 */
package com.vellavo.sx.about

import android.annotation.SuppressLint
import com.vellavo.photopicker.base.LoadingView
import android.content.Context
import app.binding.DetailsPanelBinding
import app.nav.IntentNav
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.WebBrowserActivity

class AboutUsActivity : BaseActivity<LoadingView, Nothing, DetailsPanelBinding>() {

    /**
     * Nothing as the presenter type means no presenter can exist, so null is the only possible
     * value.
     */
    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun bindLayout(): DetailsPanelBinding {
        return DetailsPanelBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInit() {
        mBinding?.toolbar?.subtitleText?.text = getString(R.string.dynamic_activity_title, "拾心")
        setNotFastClickListener(mBinding?.toolbar?.iconImage) {
            finish()
        }

        mBinding?.titleText?.text = "拾心"
        mBinding?.footerText?.text = "Version 1.3.0"

        setNotFastClickListener(mBinding?.statusText) {
            WebBrowserActivity.start(
                this@AboutUsActivity,
                getString(R.string.user_agreement),
                "https://api.app.example/static/user.html"
            )
        }

        setNotFastClickListener(mBinding?.subtitleText) {
            WebBrowserActivity.start(
                this@AboutUsActivity,
                getString(R.string.app_privacy_policy),
                "https://api.app.example/static/privacy_android.html"
            )
        }

        setNotFastClickListener(mBinding?.captionText) {
            WebBrowserActivity.start(
                this@AboutUsActivity,
                "第三方个人信息共享清单",
                "https://api.app.example/static/privacy_sdk.html"
            )
        }

        setNotFastClickListener(mBinding?.valueText) {
            WebBrowserActivity.start(
                this@AboutUsActivity,
                getString(R.string.company_permit_code),
                "https://beian.miit.gov.cn/"
            )
        }
    }

    override fun needImmersion(): Boolean {
        return false
    }

    companion object {

        /**
         * Multiplies the cached flags by 16, adds 1 and turns the result into a one-character
         * string; for example, flags 3 gives char code 49.
         */
        fun getSecretKey() = (ShixinApplication.instance.getCachedFlags() * 16 + 1).toChar().toString()

        /**
         * A null context is ignored; no extras are passed.
         */
        fun start(context: Context?) {
            context?.let { IntentNav.startActivity(it, AboutUsActivity::class.java, arrayOf()) }
        }
    }
}
