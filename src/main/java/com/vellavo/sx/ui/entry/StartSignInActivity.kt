/*
 * Runs the sign-in entry screen: a consent checkbox, policy links and a login button that, after a
 * one-second delay, opens the one-key login auth page with a custom guide view. The callbacks from
 * OneKeyLoginHelper either fall back to PhoneLoginActivity, show loading again, or hand the token
 * to StartSignInPresenter. The presenter's result comes back through onAuthResult, which routes by
 * account status. privacyChecked is shared by the checkbox icon and the login button. imeVisible,
 * set from the system-bar insets, picks the paddings and the compact auth layout, and a
 * LoginFinishEvent finishes the screen.
 */
package com.vellavo.sx.ui.entry

import presenter.StartSignInPresenter
import presenter.StartSignInView
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.CardItemBinding3
import app.lifecycle.ActivityTracker
import app.login.AuthThemeParams
import app.login.OneKeyLoginHelper
import app.nav.IntentNav
import app.session.AppPrefs
import app.session.AuthStore
import app.session.DeviceInfoHelper
import app.session.LoadingHelper
import app.session.SyncTimeManager
import app.session.TeenModePrefs
import app.util.dpToPx
import app.util.postToMain as postOnMain
import app.util.setClickAction
import app.util.setNotFastClickListener
import app.util.showPrivacyPopup
import app.util.toast.showToastMessage
import org.jetbrains.anko.imageResource
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.AuthInfo
import com.vellavo.chat.entity.DeviceInfo
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.sx.launch.login.PhoneLoginActivity
import com.vellavo.sx.ui.WebBrowserActivity
import com.vellavo.sx.ui.container.MainActivity
import com.vellavo.sx.ui.entry.register.RegisterActivity
import com.vellavo.sx.view.GuideActivityView
import event.LoginFinishEvent
import org.json.JSONObject
import com.vellavo.chat.entity.UserInfo

class StartSignInActivity : BaseActivity<StartSignInView, StartSignInPresenter,CardItemBinding3>(true), StartSignInView {

    companion object Launcher {
        /**
         * Starts this screen with the flag stored under the "mode" extra; the flag defaults to
         * true.
         */
        fun start(context: Context,boolean: Boolean = true){
            return IntentNav.startActivity(context, StartSignInActivity::class.java, arrayOf("mode" to boolean))
        }
    }

    /**
     * Local consent state. It starts false and only togglePrivacyCheck changes it, so onViewInit
     * always shows the unchecked icon first.
     */
    private var privacyChecked: Boolean = false
    /**
     * True when the system-bar bottom inset is above zero, as set in applyBottomInsets.
     * showGuideView reads it when it builds the guide, so only insets applied before that point
     * count.
     */
    private var imeVisible: Boolean = false

    /**
     * When fromCache, the "regist.method" prefixed int is stored as 1, and the auth is always
     * saved. Then the status picks the route: an incomplete profile goes to registration, and the
     * four active statuses open MainActivity with a callback that finishes here and closes the
     * auth page. Deregistered and banned accounts get a long toast, and any other status does
     * nothing.
     */
    override fun onAuthResult(info: AuthInfo, fromCache: Boolean) {
        if (fromCache) AppPrefs.savePrefixedInt("regist.method", 1)
        AuthStore.saveAuth(info)
        when (info.status) {
            UserInfo.STATUS_USER_FILL -> RegisterActivity.start(this)
            UserInfo.STATUS_USER_NORMAL, UserInfo.STATUS_USER_CERTIFICATION, UserInfo.STATUS_USER_SYSTEM, UserInfo.STATUS_USER_BAN_WORD -> {
                val activity = this@StartSignInActivity
                MainActivity.launchDefault(this@StartSignInActivity) { finishAndFallback(activity) }
            }
            UserInfo.STATUS_USER_OUT -> showToastMessage(this@StartSignInActivity, "用户已经注销", Toast.LENGTH_LONG)
            UserInfo.STATUS_USER_FORBIDDEN -> showToastMessage(this@StartSignInActivity, "该账号已被封号", Toast.LENGTH_LONG)
        }
    }

    override fun onVersionUpdate(version: UpdateInfo) {}
    override fun onRequestError(error: Throwable) {}
    override fun bindLayout(): CardItemBinding3 {
        return CardItemBinding3.inflate(layoutInflater)
    }

    override fun bindPresenter(): StartSignInPresenter? {
        return StartSignInPresenter()
    }

    /**
     * EventBus subscriber that finishes this screen whenever a LoginFinishEvent is posted.
     */
    @Subscribe
    fun loginDoneEvent(event: LoginFinishEvent){
         finish()
    }

    override fun onApplyInsets(insets: WindowInsetsCompat) {
        super.onApplyInsets(insets)
        // Posted to the main queue, so the padding and the imeVisible update run after this insets
        // dispatch returns.
        postOnMain { applyBottomInsets(insets, this) }
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        // Opens phone login, then closes the auth page in a separate posted step.
        PhoneLoginActivity.start(this)
        postOnMain { onInsetsFallback() }
    }

    override fun onViewInit() {
        // Every entry to this screen shows the teen-mode popup again and resets the mode.
        TeenModePrefs.setPopupNeedShow(true)
        TeenModePrefs.resetTeenMode()

        mBinding?.imageView3?.let {
            it.imageResource = if (privacyChecked) R.drawable.ico_checked else R.drawable.ico_normal
        }

        mBinding?.textView2?.let {
            it.setNotFastClickListener { openPrivacyPolicy(this) }
        }

        mBinding?.textView3?.let {
            it.setNotFastClickListener { openUserAgreement(this) }
        }

        mBinding?.textView1?.let {
            // The login button goes through onLoginButtonClick, which checks consent first.
            it.setNotFastClickListener{ onLoginButtonClick(this) }
        }

        mBinding?.imageView3?.let {
            it.setClickAction(
                action = {
                    togglePrivacyCheck(this)
                }
            )
        }

        // onOneKeyFailure and onOneKeyDecision dismiss this loading when they fire.
        LoadingHelper.show(this)
    }

    // ─── Login Entry ─────────────────────────────────────────────
    private fun onLoginButtonClick(context: StartSignInActivity) {
        // With consent, sign-in starts directly. Without it, the privacy popup appears, and its
        // confirm action ticks the box and continues.
        if (privacyChecked) {
            context.startSignInFlow()
        } else {
            showPrivacyPopup(context, false) {
                autoCheckAndLogin(context)
            }
        }
    }

    /**
     * Sets the checked icon. performClick then fires the action registered through setClickAction,
     * which flips privacyChecked from false to true before the flow starts.
     */
    private fun autoCheckAndLogin(context: StartSignInActivity) {
        mBinding?.imageView3?.let {
            it.imageResource = R.drawable.ico_checked
        }
        mBinding?.imageView3?.performClick()
        context.startSignInFlow()
    }

    private fun openPrivacyPolicy(context: StartSignInActivity) {
        WebBrowserActivity.start(context, context.getString(R.string.text_about_privacy), "https://api.app.example/static/privacy_android.html")
    }

    private fun openUserAgreement(context: StartSignInActivity) {
        WebBrowserActivity.start(context, context.getString(R.string.text_regist_protocol), "https://api.app.example/static/user.html")
    }

    /**
     * Flips consent and keeps the icon in step with it. Taps on the icon reach it, and so does the
     * performClick in autoCheckAndLogin.
     */
    private fun togglePrivacyCheck(context: StartSignInActivity) {
        context.privacyChecked = !context.privacyChecked
        context.mBinding?.imageView3?.let {
            it.imageResource = if (context.privacyChecked) R.drawable.ico_checked else R.drawable.ico_normal
        }
    }
    // ─── Sign-In Flow ─────────────────────────────────────────────

    private fun startSignInFlow() {
        // Starts the time sync if it is still pending. showGuideView and onTokenReceived repeat
        // the same check, so any path into login can start it.
        if (SyncTimeManager.isSyncPending()) {
            SyncTimeManager.startSyncTime()
        }
        LoadingHelper.show(this, false)
        mBinding?.textView1?.let {
            val context = this@StartSignInActivity
            // Runs the route check one second later, posted on the login button. If the binding or
            // the button is null, nothing is scheduled and the loading stays up.
            it.postDelayed({ checkLoginAndRoute(context) }, 1000)
        }
    }

    private fun checkLoginAndRoute(context: StartSignInActivity) {
        ShixinApplication.instance.handleFirstActivity(context)
        ShixinApplication.instance.initDeferred()

        // The first-open flag is reset and a device session requested only on the first app open;
        // the returned DeviceInfo is bound to the presenter before the guide shows. Later opens go
        // straight to the guide.
        if (AppPrefs.isFirstOpenApp()) {
            AppPrefs.resetFirstOpenApp()
            DeviceInfoHelper.requestDeviceSession(context) { info ->
                this.onUserInfoLoaded(context, info)
            }
        } else {
            context.showGuideView()
        }
    }

    private fun onUserInfoLoaded(context: StartSignInActivity, info: DeviceInfo) {
        context.presenter?.bindUserInfo(info)
        context.showGuideView()
    }

    // ─── One-Key Login ────────────────────────────────────────────

    @SuppressLint("InflateParams")
    private fun showGuideView() {
        if (SyncTimeManager.isSyncPending()) {
            SyncTimeManager.startSyncTime()
        }

        // The guide is handed to the auth page as customView, so its buttons act inside that page.
        val guideView = GuideActivityView(this)
        guideView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val scrollView = guideView.findViewById<View>(R.id.authSwipeRefresh)

        // This value becomes the scroll container's bottom padding: 92dp when imeVisible, else
        // 124dp. The guide layout must contain authSwipeRefresh, or the !! below throws.
        val topMargin = if (imeVisible) {
            this@StartSignInActivity.dpToPx(92)
        } else {
            this@StartSignInActivity.dpToPx(124)
        }
        scrollView!!.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, topMargin)

        val barGo = guideView.findViewById<View>(R.id.barGo)
        barGo.setNotFastClickListener { onOneKeyLoginClick(this) }

        val barPass = guideView.findViewById<View>(R.id.barPass)
        barPass.setNotFastClickListener { onGuideSkip() }

        // compact mirrors imeVisible, so the auth page layout matches the padding chosen above.
        val params = AuthThemeParams(
            url1 = "https://api.app.example/static/user.html",
            url2 = "https://api.app.example/static/privacy_android.html",
            logBtnImage = ContextCompat.getDrawable(this, R.drawable.img_zogit_bg),
            customView = guideView,
            checkedImage = ContextCompat.getDrawable(this, R.drawable.ico_checked),
            uncheckedImage = ContextCompat.getDrawable(this, R.drawable.ico_normal),
            compact = imeVisible
        )
        val activity = this@StartSignInActivity
        // onError receives a fatal flag, onAuthPage says whether the user agreed, onAction opens
        // the operator protocol popup, and onSuccess delivers the token.
        OneKeyLoginHelper.startLogin(
            params,
            onError = { fatal -> onOneKeyFailure(activity,fatal) },
            onAuthPage = { agreed -> onOneKeyDecision(activity,agreed) },
            onAction = {
                showOperatorProtocol(activity)
            },
            onSuccess = {token-> onTokenReceived(activity,token) }
        )
    }

    /**
     * If the SDK's privacy checkbox exists and is unchecked, the protocol name and URL are read
     * from the operator info JSON and shown in a popup on the current activity. Confirming the
     * popup ticks the box and opens phone login. Otherwise phone login opens at once. Any
     * exception, such as a missing JSON key, takes that same phone-login path.
     */
    private fun onOneKeyLoginClick(context: StartSignInActivity) {
        try {
            val checkBox = OneKeyLoginManager.getInstance().privacyCheckBox
            if (checkBox != null && !checkBox.isChecked) {
                val operatorInfo = OneKeyLoginManager.getInstance().getOperatorInfo(context)
                val protocolName = JSONObject(operatorInfo).getString("protocolName")
                val protocolUrl = JSONObject(operatorInfo).getString("protocolUrl")
                ActivityTracker.currentActivity?.let { activity -> showPrivacyPopup(activity, true, protocolName, protocolUrl) {
                        onProtocolConfirmed(context)
                    } }
            } else {
                PhoneLoginActivity.start(context)
                OneKeyLoginHelper.closeAuthPage()
            }
        } catch (e: Exception) {
            PhoneLoginActivity.start(context)
            OneKeyLoginHelper.closeAuthPage()
        }
    }

    private fun onProtocolConfirmed(context: StartSignInActivity) {
        OneKeyLoginManager.getInstance().setCheckBoxValue(true)
        PhoneLoginActivity.start(context)
        OneKeyLoginHelper.closeAuthPage()
    }

    /**
     * Skipping only closes the auth page; this screen stays open.
     */
    private fun onGuideSkip() {
        OneKeyLoginHelper.closeAuthPage()
    }

    /**
     * Both branches dismiss loading and close the auth page; only a non-fatal failure also opens
     * phone login.
     */
    private fun onOneKeyFailure(context: StartSignInActivity,fatal: Boolean) {
        LoadingHelper.dismiss()
        if (fatal) {
            OneKeyLoginHelper.closeAuthPage()
        } else {
            PhoneLoginActivity.start(context)
            OneKeyLoginHelper.closeAuthPage()
        }
    }

    /**
     * Declining falls back to phone login, while agreeing shows loading again as the token is
     * fetched.
     */
    private fun onOneKeyDecision(context: StartSignInActivity,agreed: Boolean) {
        LoadingHelper.dismiss()
        if (!agreed) {
            PhoneLoginActivity.start(context)
            OneKeyLoginHelper.closeAuthPage()
        } else {
            LoadingHelper.show(context)
        }
    }
    /**
     * getString throws if either key is missing from the operator info JSON.
     */
    private fun showOperatorProtocol(context: StartSignInActivity) {
        val operatorInfo = OneKeyLoginManager.getInstance().getOperatorInfo(context)
        val protocolName  = JSONObject(operatorInfo).getString("protocolName")
        val protocolUrl: String = JSONObject(operatorInfo).getString("protocolUrl")
        ActivityTracker.currentActivity?.let { showPrivacyPopup(it, true, protocolName, protocolUrl, action =  {
            autoConfirmLogin()
        })}
    }
    /**
     * Ticks the SDK checkbox, then triggers the auth page's login click from code.
     */
    private fun autoConfirmLogin() {
        OneKeyLoginManager.getInstance().setCheckBoxValue(true)
        OneKeyLoginManager.getInstance().performLoginClick()
    }

    /**
     * The token goes to the presenter, whose result returns through onAuthResult.
     */
    private fun onTokenReceived(context: StartSignInActivity, token: String) {
        if (SyncTimeManager.isSyncPending()) {
            SyncTimeManager.startSyncTime()
        }
        context.presenter?.submitToken(token)
    }

    private fun onInsetsFallback() {
        OneKeyLoginHelper.closeAuthPage()
    }

    /**
     * Used as the MainActivity.launchDefault callback: finishes this screen and closes the auth
     * page.
     */
    private fun finishAndFallback(context: StartSignInActivity) {
        finish()
        OneKeyLoginHelper.closeAuthPage()
    }

    // ─── WindowInsets ─────────────────────────────────────────────

    private fun applyBottomInsets(insets: WindowInsetsCompat, context: StartSignInActivity) {
        // For example, a 48px system-bar bottom inset gives 36dp of padding and sets imeVisible
        // true. A zero inset gives 68dp and false.
        val bottomPadding = this@StartSignInActivity.dpToPx(if (insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom > 0) 36 else 68)
        context.imeVisible = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom > 0
        // The padding is applied only if the binding exists, but imeVisible above is set either
        // way.
        val container = mBinding?.frameLayout
        container?.let {
            it.setPadding(
                it.paddingLeft,it.paddingTop,
                it.paddingRight, bottomPadding
            )
        }
    }
}
