/*
 * Verifies a four-character SMS code for the phone number passed in the "phone" intent extra. On
 * start a 60-to-0 countdown locks the resend label, after which a tap asks the presenter to send
 * again, and the presenter answers through onSendSuccess. Each edit copies the characters into
 * four boxes, and reaching four characters submits automatically, keeping the submit button
 * disabled until onAuthResult or onError. onAuthResult either opens MainActivity or posts
 * InitDataFinishEvent, and that event, like LoginFinishEvent, is handled here by finishing the
 * screen.
 */
package com.vellavo.sx.ui.entry.sms

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.AuthInfo
import com.vellavo.sx.ui.container.MainActivity
import com.vellavo.sx.ui.entry.register.RegisterActivity
import com.vellavo.sx.view.ProgressDialog
import app.binding.SmsBinding
import dialog.Dialog2.DialogBuilder
import event.InitDataFinishEvent
import event.LoginFinishEvent
import ext.setTextColor
import ext.setTextStyle
import app.session.AppPrefs
import app.session.LoadingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import sms.SmsPresenter
import sms.SmsView
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import app.util.toast.showToastRes as showToastResDefault
import app.util.hideKeyboard
import app.util.noOpSecond
import app.util.setNotFastClickListener
import app.util.showKeyboard

class SmsActivity : BaseActivity<SmsView, SmsPresenter, SmsBinding>(true), SmsView {

    companion object

    /**
     * The running countdown coroutine, kept so it can be cancelled before a new one starts or when
     * the screen closes.
     */
    private var countdownJob: Job? = null
    private lateinit var mProgress: ProgressDialog
    /**
     * Empty when the extra is absent; it is shown in the label and sent with resend and verify
     * requests.
     */
    private lateinit var mPhone: String

    override fun bindLayout(): SmsBinding {
        return SmsBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): SmsPresenter {
        return SmsPresenter()
    }

    /**
     * On success any earlier countdown is cancelled first so two loops never write the label; on
     * failure the resend button is restored at once.
     */
    override fun onSendSuccess(success: Boolean) {
        if (success) {
            countdownJob?.cancel()
            mBinding?.tvResend?.let {
                setTextColor(it, R.color.color_666666)
            }
            // An empty listener replaces the resend action so the label does nothing while
            // counting down.
            mBinding?.tvResend?.setNotFastClickListener {
            }
            mBinding?.etCode?.showKeyboard()
            // 协程启动
            countdownJob = GlobalScope.launch(Dispatchers.Main) {
                // The range is inclusive, so the label shows 60 through 0 over 61 ticks of one
                // second each.
                for (i in 60 downTo 0) {
                    noOpSecond(this, "倒计时-$i")
                    mBinding?.tvResend?.text = getString(R.string.btn_resend_disabled, i)
                    mBinding?.tvResend?.alpha = 0.5f
                    delay(1000L)
                }
                showResendButton()
                noOpSecond(this, "倒计时结束")
            }
        } else {
            showResendButton()
        }
    }

    override fun needImmersion(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInit() {
        mProgress = ProgressDialog(this, R.string.progress_loading, false)
        mPhone = intent.getStringExtra("phone") ?: ""


        mBinding?.ivBack?.setNotFastClickListener {
            onBackPressed()
        }
        mBinding?.tvPhone?.text = "已发送至$mPhone"

        mBinding?.ivSubmit?.setNotFastClickListener {
            submitCode()
        }

        // The resend action set here is replaced almost at once by the onSendSuccess(true) call at
        // the end of this method.
        showResendButton()
        mBinding?.clCode?.setNotFastClickListener {
            mBinding?.etCode?.showKeyboard()
        }
        mBinding?.etCode?.showKeyboard()

        mBinding?.etCode?.addTextChangedListener(textWatcher)

        // Starts the first countdown without calling the presenter.
        this.onSendSuccess(true)
    }

    /**
     * A tap clears the input, which through textWatcher blanks all four boxes and dims submit,
     * then requests a new code.
     */
    private fun showResendButton() {
        runOnUiThread {
            mBinding?.tvResend?.setTextStyle(R.string.btn_resend_success)
            mBinding?.tvResend?.alpha = 1f
            mBinding?.tvResend?.setNotFastClickListener {
                mBinding?.tvResend?.setTextStyle(R.string.btn_resending)
                mBinding?.etCode?.text?.clear()
                presenter?.sendCode(mPhone)
            }
        }

    }

    /**
     * 提交前校验：
     * - 非空及长度检查，通过后提交验证码
     */
    private fun submitCode() {
        // Rejects blank input first, then any length other than 4; for example "123" gets the
        // not-full toast.
        val code = mBinding?.etCode?.text
        if (code.isNullOrBlank()) {
            showToastResDefault(this, R.string.toast_code_empty)
            mBinding?.etCode?.showKeyboard()
            return
        }
        if (mBinding?.etCode?.text?.length != 4) {
            showToastResDefault(this, R.string.toast_code_not_full)
            mBinding?.etCode?.showKeyboard()
            return
        }
        // Submit stays disabled until onError or the first MainActivity callback re-enables it.
        LoadingHelper.show(this, false)
        mBinding?.ivSubmit?.isEnabled = false

        presenter?.verifyCode(mPhone, mBinding?.etCode?.text?.toString() ?: "")


    }

    /**
     * 监听输入，只有输入了4位的时候，才能提交
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            showDigits(s)
        }
    }

    /**
     * Box i shows character i-1 when present; for example "12" gives "1", "2", "", "".
     */
    private fun showDigits(s: Editable?) {
        val value = s.toString()
        for (i in 1..4) {
            when (i) {
                1 -> mBinding?.tvCode1?.text = if (value.length >= i) {
                    s?.get(0)?.toString() ?: ""
                } else {
                    ""
                }

                2 -> mBinding?.tvCode2?.text = if (value.length >= i) {
                    s?.get(1)?.toString() ?: ""
                } else {
                    ""
                }

                3 -> mBinding?.tvCode3?.text = if (value.length >= i) {
                    s?.get(2)?.toString() ?: ""
                } else {
                    ""
                }

                4 -> {
                    mBinding?.tvCode4?.text = if (value.length >= i) {
                        s?.get(3)?.toString() ?: ""
                    } else {
                        ""
                    }
                    // Only the fourth position calls this, so the check runs once per edit.
                    updateSubmitAlpha()
                }
            }
        }
    }

    /**
     * 有4位数字的时候才能提交
     */
    private fun updateSubmitAlpha() {
        // Exactly four characters hides the keyboard and submits straight away; any other length
        // dims submit to 0.3.
        val editable = mBinding?.etCode?.text
        if (editable.toString().length == 4) {
            mBinding?.etCode?.hideKeyboard()
            mBinding?.ivSubmit?.alpha = 1f
            submitCode()
        } else {
            mBinding?.ivSubmit?.alpha = 0.3f
        }
    }


    /**
     * 登录接口回调
     */
    override fun onAuthResult(auth: AuthInfo) {
        LoadingHelper.dismiss()
        // Stored before branching, so every status records method 0.
        AppPrefs.put("regist.method", 0)

        // Statuses 0, 2, 88 and 97 fall through to MainActivity; every other branch returns early
        // and posts InitDataFinishEvent, which closes this screen.
        when (auth.status) {
            0, 2, 88, 97 -> {
                // 继续进入主页登录
            }

            1 -> {
                // Status 1 opens registration instead of the main screen.
                RegisterActivity.starter.start(this)
                EventBus.getDefault().post(InitDataFinishEvent())
                return
            }

            99 -> {
                showToastMessage(
                    context = this, text = "该账号已被封禁",
                    duration = 1,
                )
                EventBus.getDefault().post(InitDataFinishEvent())
                return
            }

            98 -> {
                showToastMessage(
                    context = this,
                    text = "该账号已注销",
                    duration = 1,
                )
                EventBus.getDefault().post(InitDataFinishEvent())
                return
            }

            else -> {
                showToastMessageDefault(
                    context = this,
                    message = "当前状态未知",
                )
                EventBus.getDefault().post(InitDataFinishEvent())
                return
            }
        }

        // The first callback re-enables submit; the second posts LoginFinishEvent, which
        // loginFinishEvent handles by finishing this screen.
        MainActivity.helper.open(this, {
            // 重新启用提交按钮
            mBinding?.ivSubmit?.isEnabled = true
        }, {
            noOpSecond(this, "---------------------收到登录成功回调")
            EventBus.getDefault().post(LoginFinishEvent())
            // 当前页面关闭, 在loginFinish接收到事件之后finish
        })
    }

    /**
     * Undoes what submitCode set up by re-enabling submit, closing both loading indicators and
     * refocusing the input.
     */
    override fun onError(error: Throwable) {
        super.onError(error)
        mBinding?.ivSubmit?.isEnabled = true
        mProgress.dismiss()
        LoadingHelper.dismiss()
        mBinding?.etCode?.showKeyboard()
    }

    /**
     * Receives the event posted by the early-return branches of onAuthResult.
     */
    @Subscribe
    fun initDataFinishEvent(event: InitDataFinishEvent) {
        this.finish()
    }

    @Subscribe
    fun loginFinishEvent(event: LoginFinishEvent) {
        noOpSecond(this, "---------------------收到结束页面event")
        try {
            // The countdown is stopped before finishing so it cannot update the label of a closing
            // screen.
            countdownJob?.cancel()
            countdownJob = null
        } catch (e: Exception) {

        }

        finish()
    }

    /**
     * The back arrow also routes here; only the negative button finishes, and the positive button
     * leaves the user on this screen.
     */
    override fun onBackPressed() {
        DialogBuilder(this)
            .setTitle(R.string.mobile_register)
            .setMessage(R.string.dialog_exit_login_message)
            .setPositiveText(R.string.continue_regist)
            .setNegativeClick { _, _ ->
                finish()
            }
            .show()

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            noOpSecond(this, "----------------验证码页面destroy")
            // GlobalScope is not tied to the activity, so without this cancel the loop would keep
            // running after destroy.
            countdownJob?.cancel()
        } catch (e: Exception) {

        }

    }
}
