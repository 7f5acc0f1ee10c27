/*
 * Splash entry screen that decides where a launch goes. After the time sync completes, an app
 * whose core is already initialised plays the logo and loads the version. Otherwise the privacy
 * dialog must be accepted first, and declining exits the process. The presenter answers with
 * onVersionLoaded or onVersionFailed, and a first Douyin launch may first upload a device session.
 * checkVersion and navigateByLogin then choose sign-in or a token login, and onLoginSuccess stores
 * the auth and routes by account status.
 */
package com.vellavo.sx.launch

import android.content.Context
import android.content.Intent
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.binding.FlashLaunchBinding
import app.launch.LaunchPresenter
import app.launch.LaunchView
import app.session.AppPrefs
import app.session.AuthStore
import app.session.DeviceInfoHelper
import app.session.ReadyFlag
import app.session.SyncTimeManager
import app.util.showPrivacyPolicyDialog
import kotlin.concurrent.thread
import app.util.setVisible
import app.util.toast.showToastMessage
import com.google.gson.Gson
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.AuthInfo
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.sx.ui.container.MainActivity
import com.vellavo.sx.ui.entry.StartSignInActivity
import com.vellavo.sx.ui.entry.register.RegisterActivity
import kotlin.system.exitProcess
import com.vellavo.chat.entity.UserInfo

/**
 * @Description:闪屏入口
 */
class FlashLaunchActivity : BaseActivity<LaunchView, LaunchPresenter, FlashLaunchBinding>(false), LaunchView {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(
                Intent(
                    context,
                    FlashLaunchActivity::class.java
                )
            )
        }
    }

    override fun bindLayout(): FlashLaunchBinding {
        return FlashLaunchBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): LaunchPresenter {
        return LaunchPresenter()
    }

    override fun onViewInit() {
        // The callback is registered before startSyncTime and cleared again in onDestroy.
        SyncTimeManager.setOnSyncComplete {
            if (ShixinApplication.instance.isCoreInitialized()) {
                ShixinApplication.instance.handleFirstActivity(this)
                playLogoAnimation()
            } else {
                requestPermissions()
            }
        }
        SyncTimeManager.startSyncTime()

        q5.d_2.b().a(ShixinApplication.instance.packageName) { }
    }

    private fun checkVersion(userInfo: UpdateInfo) {
        // The audit flag and the whole UpdateInfo are saved as JSON before any navigation, so both
        // are stored whichever branch follows.
        ReadyFlag.setReady(userInfo.isAudit)
        AppPrefs.saveString("version", Gson().toJson(userInfo))
        // Compared as versions, part by part: "1.10.0" is newer than "1.3.0". Only a newer version
        // honours the renewal flag.
        if (isNewerVersion(userInfo.version, "1.3.0")) {
            // With renewal set, a newer version goes straight to sign-in even when auth is stored.
            if (userInfo.renewal) {
                goToSignIn()
            } else {
                navigateByLogin()
            }
        } else {
            navigateByLogin()
        }
    }

    /**
     * 申请权限
     */
    private fun requestPermissions() {
        // Action 1 means accepted; any other value ends the process from a new thread.
        showPrivacyPolicyDialog { action: Int ->
            if (action == 1) {
                // Before the version is requested, Vivo initialises Umeng once, while Douyin runs
                // the same first-activity handling as the initialised path.
                if (ShixinApplication.instance.isVivo()) {
                    ShixinApplication.instance.initUmengOnce()
                } else if (ShixinApplication.instance.isDouyin()) {
                    ShixinApplication.instance.handleFirstActivity(this)
                }
                presenter?.loadVersion()
            } else {
                thread {
                    exitProcess(0)
                }
            }
        }
    }

    /**
     * 根据登录状态决定导航目标
     */
    private fun navigateByLogin() {
        // Stored auth leads to a token login, whose success arrives in onLoginSuccess; without
        // auth the user goes straight to sign-in.
        if (AuthStore.auth != null) {
            presenter?.loginByToken(AuthStore.getToken())
        } else {
            goToSignIn()
        }
    }

    private fun playLogoAnimation(){
        // The version request starts before the logo is shown.
        presenter?.loadVersion()
        mBinding?.ivLogo?.run {
            val animationScale = AnimationUtils.loadAnimation(this@FlashLaunchActivity, R.anim.bg_scale)
            animation = animationScale
        }
        mBinding?.ivLogo?.run {
            setVisible()
        }
    }

    /**
     * 跳转到登录页
     */
    private fun goToSignIn() {
        StartSignInActivity.Launcher.start(this)
        finish()
    }

    override fun onVersionLoaded(version: UpdateInfo) {
        if (ShixinApplication.instance.isDouyin()) {
            // The first-open flag is cleared before the device-session request, so the upload is
            // attempted only on the first launch. checkVersion waits for the session callback.
            if (AppPrefs.isFirstOpenApp()) {
                AppPrefs.resetFirstOpenApp()
                DeviceInfoHelper.requestDeviceSession(this) {
                    presenter?.uploadDeviceSession(it)
                    checkVersion(version)
                }
                return
            }
        }
        checkVersion(version)
    }

    override fun onLoginSuccess(auth: AuthInfo, isFromSilentLogin: Boolean) {
        if (isFromSilentLogin) {
            AppPrefs.savePrefixedInt("regist.method", 1)
        }
        AuthStore.saveAuth(auth)

        // A status not listed here matches no branch, and nothing further happens.
        when (auth.status) {
            UserInfo.STATUS_USER_FILL -> {
                RegisterActivity.Starter.start(this)
                finish()
            }

            UserInfo.STATUS_USER_NORMAL, UserInfo.STATUS_USER_CERTIFICATION, UserInfo.STATUS_USER_SYSTEM -> {
                MainActivity.helper.launchDefault(this) {
                    finish()
                }
            }

            UserInfo.STATUS_USER_OUT -> {
                showToastMessage("用户已经注销", Toast.LENGTH_LONG)
                goToSignIn()
            }

            UserInfo.STATUS_USER_FORBIDDEN -> {
                showToastMessage("该账号已被封号", Toast.LENGTH_LONG)
                goToSignIn()
            }

            UserInfo.STATUS_USER_BAN_WORD -> {
                MainActivity.helper.launchDefault(this) {
                    finish()
                }
            }
        }
    }

    override fun onVersionFailed(error: Throwable) {
        // Mirrors onVersionLoaded, but every path ends at sign-in.
        if (ShixinApplication.instance.isDouyin()) {
            if (AppPrefs.isFirstOpenApp()) {
                AppPrefs.resetFirstOpenApp()
                DeviceInfoHelper.requestDeviceSession(this) {
                    presenter?.uploadDeviceSession(it)
                    goToSignIn()
                }
                return
            }
        }
        goToSignIn()
    }

    override fun onDestroy() {
        super.onDestroy()
        SyncTimeManager.setOnSyncComplete(null)
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        goToSignIn()
    }

    /** Whether [version] is newer than [current], comparing the dot-separated numbers in turn. */
    private fun isNewerVersion(version: String?, current: String): Boolean {
        // A null version becomes "", which maps to [0]. Non-numeric parts count as 0, so "1.3.x"
        // equals "1.3.0".
        val a = version.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.toIntOrNull() ?: 0 }
        // Missing trailing parts count as 0. For example, "1.3" against "1.3.0" compares [1,3,0]
        // with [1,3,0], finds no difference and returns false, so an equal version is not newer.
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}
