/*
 * Runs every step of a teen-mode passcode flow, with each step as a new instance of this activity
 * that reads its step number and any carried text from intent extras. The set step passes the
 * typed code to the confirm step. The confirm step compares the two codes, stores the code in
 * TeenModePrefs, turns the mode on, leaves the voice chat and opens MainActivity. The disable step
 * checks the stored password or requests an SMS code through the presenter. Presenter callbacks
 * then open the code-entry step, restart its countdown, disable the mode or restore buttons after
 * errors. The countdown job is the only mutable state, and onDestroy cancels it.
 */
package com.vellavo.sx.ui.teenmode

import android.content.Context
import android.content.Intent
import app.binding.TeenModeCodeBinding
import app.session.MatchCoordinator
import app.session.TeenModePrefs
import app.session.UserSession
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setHidden
import app.util.toast.showToastMessage as showToast
import app.util.toast.showToastMessage
import app.audio.chat.CallManager
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.container.MainActivity
import com.vellavo.thirdparty.zego.ZEGOEngineManager
import presenter.TeenModeCodePresenter
import presenter.TeenModeCodeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.widget.Toast

/**
 * 青少年模式密码设置、确认、关闭及验证码输入页
 */
class TeenModeCodeActivity :
    BaseActivity<TeenModeCodeView, TeenModeCodePresenter, TeenModeCodeBinding>(),
    TeenModeCodeView {

    /** 上一页传递过来的模式参数（设置/确认/关闭页等） */
    private val mode by lazy { intent?.getIntExtra(KEY_MODE, -1) ?: -1 }

    /** 上一步传递过来的内容（如待确认的密码） */
    private val contentText by lazy { intent?.getStringExtra(KEY_CONTENT).orEmpty() }

    /** 倒计时协程 */
    private var countdownJob: Job? = null

    /**
     * Each new step calls start again, so mode and content reach the next instance only through
     * the two extras named here.
     */
    companion object Launcher {
        const val MODE_SET_TEEN_CODE = 100             // 设置密码
        const val MODE_CONFIRM_CODE = 200              // 确认密码
        const val MODE_DISABLE_CODE = 300              // 关闭模式输入密码
        const val MODE_DISABLE_CHECK_CODE = 400        // 关闭模式输入验证码

        private const val KEY_MODE = "mode"
        private const val KEY_CONTENT = "content"

        /** 统一启动器：在 Activity 内部可复用以跳转下一步 */
        fun start(context: Context?, modeCode: Int, content: String? = null) {
            // A null context does nothing and starts no step.
            context ?: return
            context.startActivity(
                Intent(context, TeenModeCodeActivity::class.java).apply {
                    putExtra(KEY_MODE, modeCode)
                    // Content may be null; contentText then reads it as an empty string through
                    // orEmpty.
                    putExtra(KEY_CONTENT, content)
                }
            )
        }
    }

    override fun needImmersion(): Boolean = false

    override fun bindLayout(): TeenModeCodeBinding =
        TeenModeCodeBinding.inflate(layoutInflater)

    override fun bindPresenter(): TeenModeCodePresenter = TeenModeCodePresenter()

    override fun onViewInit() {
        // 顶部标题
        mBinding?.header?.subtitleText?.text = "青少年模式"
        mBinding?.header?.iconImage.setNotFastClickListener { finish() }

        // A missing mode extra reads as -1, and any unlisted value falls through to the else
        // branch, which shows a toast and finishes.
        when (mode) {
            MODE_SET_TEEN_CODE -> {
                mBinding?.titleText?.text = "设置密码"
                mBinding?.descriptionText?.text = "启用青少年模式需要先设置密码"
                mBinding?.actionButton?.text = "下一步"
                mBinding?.actionButton?.setNotFastClickListener { goToConfirmCode() }
                mBinding?.resendButton?.setHidden()

                mBinding?.codeInput?.showSoftInput()
                mBinding?.codeInput?.setListener {
                    // The alpha change only shows the button as ready at exactly four characters;
                    // the click handler still runs at any length and does its own check.
                    if (it.length == 4) {
                        mBinding?.actionButton?.alpha = 1f
                    } else {
                        mBinding?.actionButton?.alpha = 0.5f
                    }
                }
            }

            MODE_CONFIRM_CODE -> {
                mBinding?.titleText?.text = "确认密码"
                mBinding?.descriptionText?.text = "请再次输入密码"
                mBinding?.actionButton?.text = "下一步"
                // This step's check compares the new input with contentText, the code carried from
                // the set step.
                mBinding?.actionButton?.setNotFastClickListener { verifyAndEnableTeenMode() }
                mBinding?.resendButton?.setHidden()

                mBinding?.codeInput?.showSoftInput()
                mBinding?.codeInput?.setListener {
                    if (it.length == 4) {
                        mBinding?.actionButton?.alpha = 1f
                    } else {
                        mBinding?.actionButton?.alpha = 0.5f
                    }
                }
            }

            MODE_DISABLE_CODE -> {
                mBinding?.titleText?.text = "请输入密码"
                mBinding?.descriptionText?.text = "请输入密码关闭青少年模式"
                mBinding?.actionButton?.text = "关闭模式"
                mBinding?.actionButton?.setNotFastClickListener {
                    verifyCodeAndDisable()
                }
                mBinding?.resendButton?.setNotFastClickListener {
                    // The button is disabled before the request, and only onCodeSent,
                    // onSendCodeError or a missing phone number enables it again, which blocks
                    // repeated sends.
                    mBinding?.resendButton?.isEnabled = false
                    sendVerificationCode()
                }
                mBinding?.resendButton?.setVisible()

                mBinding?.codeInput?.showSoftInput()
                mBinding?.codeInput?.setListener {
                    if (it.length == 4) {
                        mBinding?.actionButton?.alpha = 1f
                    } else {
                        mBinding?.actionButton?.alpha = 0.5f
                    }
                }
            }

            MODE_DISABLE_CHECK_CODE -> {
                mBinding?.titleText?.text = "请输入四位验证码"
                mBinding?.descriptionText?.text = "已发送至手机号${UserSession.maskedPhone}"
                // The empty label is never seen, because startCountdown below writes the countdown
                // text straight away.
                mBinding?.actionButton?.text = ""
                // In this step the action button acts as a resend button; the countdown and the
                // error callbacks control its enabled state.
                mBinding?.actionButton?.setNotFastClickListener {
                    mBinding?.actionButton?.isEnabled = false
                    sendVerificationCode()
                }
                mBinding?.resendButton?.setHidden()

                mBinding?.codeInput?.showSoftInput()
                mBinding?.codeInput?.setListener {
                    // Verification starts on its own as soon as four characters are typed. Success
                    // comes back through disableTeenMode, and failure comes back through
                    // onVerifyError.
                    if (it.length == 4) {
                        // 关闭模式校验接口
                        presenter?.verifyCode(UserSession.user?.phone, it)
                    }
                }

                // The previous step has just sent a code, so the countdown starts on entry.
                startCountdown()
            }

            else -> {
                showToast("操作异常，请退出重试", Toast.LENGTH_LONG)
                finish()
            }
        }
    }

    /* --------------------------- 业务逻辑 --------------------------- */

    /** 设置密码后跳转到确认密码页 */
    private fun goToConfirmCode() {
        val pwd = mBinding?.codeInput?.getCode()
        // A null, blank or wrong-length code only reopens the keyboard and stays on this step.
        if (pwd.isNullOrBlank() || pwd.length != 4) {
            mBinding?.codeInput?.showSoftInput()
            return
        }
        // The current step is not finished, so it stays on the back stack under the confirm step.
        start(this@TeenModeCodeActivity, MODE_CONFIRM_CODE, pwd)
    }

    /** 确认密码 → 保存密码 → 启用模式 → 退聊天 → MainActivity */
    private fun verifyAndEnableTeenMode() {
        val confirmPwd = mBinding?.codeInput?.getCode()

        // A null input never equals the non-null contentText, so it is rejected here like a
        // mismatch.
        if (contentText != confirmPwd) {
            showToast("密码不一致，请重新输入", Toast.LENGTH_LONG)
            mBinding?.codeInput?.clear()
            return
        }

        mBinding?.codeInput?.hideSoftInput()

        // 密码保存至 Prefs
        TeenModePrefs.setPassword(confirmPwd)

        // 开启青少年模式（写入 TeenModePrefs）
        TeenModePrefs.setTeenModeOn(true)
        showToastMessage("青少年模式已开启")

        // dispatchMatchType is called only when isReadyToMatch returns false.
        if (!MatchCoordinator.isReadyToMatch()) {
            MatchCoordinator.dispatchMatchType()
        }
        // 退出语聊
        ZEGOEngineManager.logoutRoom(CallManager.instance.roomId)
        // The room id is read for logoutRoom before finishChat is called.
        CallManager.instance.finishChat()
        // 跳转首页
        MainActivity.helper.start(this)
    }

    /** 校验关闭模式密码后关闭青少年模式 */
    private fun verifyCodeAndDisable() {
        val input = mBinding?.codeInput?.getCode()

        if (input != TeenModePrefs.getPassword()) {
            showToast("密码错误，请重新输入", Toast.LENGTH_LONG)
            mBinding?.codeInput?.clear()
            return
        }

        mBinding?.codeInput?.hideSoftInput()
        TeenModePrefs.setTeenModeOn(false)
        // The teen-mode flag is already cleared before the restart, so both callbacks report the
        // mode as closed; only the success path logs the user out.
        MainActivity.helper.restart(this,
            success = {
                UserSession.logout()
                showToastMessage("青少年模式已关闭")
        }, fail = {
            showToastMessage("青少年模式已关闭")
        })
    }

    /**
     * This runs when the presenter's code verification succeeds. The toast is shown before the
     * restart, and the fail callback does nothing.
     */
    override fun disableTeenMode() {
        mBinding?.codeInput?.hideSoftInput()
        TeenModePrefs.setTeenModeOn(false)
        showToastMessage("青少年模式已关闭")
        MainActivity.helper.restart(this,
            success = {
                UserSession.logout()
        }, fail = {
        })

    }

    /**
     * 发送验证码结果
     */
    override fun onCodeSent() {
        // In the disable step, a sent code opens the code-entry step. In the code-entry step, a
        // resent code restarts the countdown.
        if (mode == MODE_DISABLE_CODE) {
            mBinding?.resendButton?.isEnabled = true
            // 跳转到关闭模式验证码输入页
            start(this@TeenModeCodeActivity, MODE_DISABLE_CHECK_CODE)
        } else if (mode == MODE_DISABLE_CHECK_CODE) {
            startCountdown()
        }
    }

    /**
     * 发送验证码错误回调
     */
    override fun onSendCodeError(error: Throwable) {
        // Both buttons are re-enabled because the send may have come from either one, depending on
        // the step.
        mBinding?.resendButton?.isEnabled = true
        mBinding?.actionButton?.isEnabled = true
        // The explicit super<BaseActivity> selects BaseActivity's onError for the shared error
        // handling.
        super<BaseActivity>.onError(error)
    }

    /**
     * 发送验证码
     */
    private fun sendVerificationCode() {
        val phone = UserSession.user?.phone
        // The caller has already disabled its button, so both buttons are restored before
        // returning.
        if (phone.isNullOrBlank()) {
            mBinding?.resendButton?.isEnabled = true
            mBinding?.actionButton?.isEnabled = true
            showToast("获取不到您的手机号，请清除应用数据重新登录", Toast.LENGTH_LONG)
            return
        }
        presenter?.sendCode(phone)
    }

    /**
     * 启动60秒倒计时
     */
    private fun startCountdown() {
        // 禁用按钮
        mBinding?.actionButton?.isEnabled = false
        mBinding?.actionButton?.alpha = 0.5f

        // 使用协程启动倒计时
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            // The range 60 downTo 0 includes both ends, giving 61 ticks, so the label runs from 60
            // to 0 over about 61 seconds.
            for (second in 60 downTo 0) {
                mBinding?.actionButton?.text = "获取验证码（${second}）"
                // The button is disabled again on every tick, so it stays disabled until the loop
                // ends.
                mBinding?.actionButton?.isEnabled = false
                delay(1000)
            }

            // 倒计时结束，恢复按钮状态
            mBinding?.actionButton?.isEnabled = true
            mBinding?.actionButton?.alpha = 1f
            mBinding?.actionButton?.text = "获取验证码"
        }
    }

    /**
     * 验证码校验错误回调
     */
    override fun onVerifyError(error: Throwable) {
        // The input is cleared so that typing four new characters runs the automatic verification
        // again.
        mBinding?.actionButton?.isEnabled = true
        mBinding?.codeInput?.clear()
        super<BaseActivity>.onError(error)
    }

    /**
     * 释放的时候销毁倒计时
     */
    override fun onDestroy() {
        // 取消倒计时协程
        countdownJob?.cancel()
        // 清理输入控件
        mBinding?.codeInput?.destroy()
        // The countdown is cancelled and the input view is released before the base class tears
        // down the activity.
        super.onDestroy()
    }

}
