/*
 * Lets the user view and change notification settings. The auto-greet switch starts from the local
 * preference and is then overwritten by the server's greet config. Each change goes back through
 * setGreetConfig, where type 1 marks greeting off and 0 marks it on, matching the server's
 * 0-means-on fields. The vibrate and new-message switches only write local preferences. The
 * notification status label is refreshed in onResume.
 */
package com.vellavo.sx.ui.mine.setting.notify

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import app.binding.SettingsBinding
import app.nav.IntentNav
import app.session.NotificationHelper
import app.session.SettingsPrefs
import app.session.UserSession
import app.util.showWarmTip
import app.util.setNotFastClickListener
import app.util.mapHttpResult
import app.util.showErrorToast as handleRequestError
import app.util.openAppSettings as requestLocationSettings
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.http.ApiClient

/**
 * Notification
 *
 */
class NotificationActivity : BaseActivity<LoadingView, Nothing, SettingsBinding>() {

    override fun bindLayout(): SettingsBinding {
        return SettingsBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume, not once in onViewInit, lets a permission changed elsewhere
        // show when the user comes back.
        mBinding?.labelFive?.text = if (NotificationHelper.areNotificationsEnabled(this)) "已开启" else "未开启"
    }

    override fun onViewInit() {
        mBinding?.headerBinding?.labelText?.setText(R.string.settings_notify_c)
        mBinding?.headerBinding?.iconImage.setNotFastClickListener { finish() }
        mBinding?.labelTwo?.text = getString(R.string.settings_notify_a_1, "拾心")
        mBinding?.labelSix?.text = getString(R.string.settings_notify_d_1, "拾心")
        mBinding?.labelFour?.text = getString(R.string.settings_notify_b_1, "拾心")
        mBinding?.switchOne?.setOpened(SettingsPrefs.isAutoGreet())
        mBinding?.switchThree?.setOpened(SettingsPrefs.isVibrate())
        mBinding?.switchTwo?.setOpened(SettingsPrefs.isNewMsgRemind())
        mBinding?.panelTwo.setNotFastClickListener { requestLocationSettings() }
        mBinding?.switchOne.setNotFastClickListener {
            // A closed reading leads to confirmation first: confirming sends type 1, while the
            // second callback puts the switch back to opened. An open reading sends type 0 at
            // once.
            if (mBinding?.switchOne?.isOpened() == false) {
                showWarmTip({
                    updateNotifyStatus(1)
                }, {
                    mBinding?.switchOne?.setOpened(true)
                })
            } else updateNotifyStatus(0)
        }
        // Each switch stores its current state under its own preference key, and true is written
        // if the binding is gone.
        mBinding?.switchThree.setNotFastClickListener { SettingsPrefs.putBoolean("notification.vibrate", mBinding?.switchThree?.isOpened() ?: true) }
        mBinding?.switchTwo.setNotFastClickListener { SettingsPrefs.putBoolean("notification.new.msg.app.remind", mBinding?.switchTwo?.isOpened() ?: true) }
        // Failures are ignored, leaving the switch at the locally stored value.
        ApiClient.apiService.getGreetConfig()
        	.mapHttpResult()
            .subscribe(
                {
                    // The server keeps separate girl and boy flags where 0 means on. So a female
                    // user with girlAutoGreet 0 sees the switch opened.
                    if (UserSession.isFemale()) {
                        mBinding?.switchOne?.setOpened(it.girlAutoGreet == 0)
                    } else {
                        mBinding?.switchOne?.setOpened(it.boyAutoGreet == 0)
                    }
                },
                {}
            )
    }

    /**
     * 设置通知状态
     */
    private fun updateNotifyStatus(type: Int) {
        ApiClient.apiService.setGreetConfig(type)
        	.mapHttpResult()
            .subscribe(
                {},
                {
                    handleRequestError(it)
                    // Reverts the switch on failure: a failed type 1 request sets it opened again,
                    // and a failed type 0 request sets it closed.
                    mBinding?.switchOne?.setOpened(type == 1)
                }
            )
    }

    companion object {
        /**
         * 开始
         */
        fun start(context: Context?) {
            // Passes no extras, and a null context launches nothing.
            context?.let { IntentNav.startActivity(it, NotificationActivity::class.java, arrayOf()) }
        }
    }
}
