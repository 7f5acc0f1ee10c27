/*
 * Runs a sign-in screen where the user enters a phone number, requests an SMS code and submits the
 * code. The two text watchers reformat and style the inputs, and the buttons check the inputs
 * before calling the presenter. The presenter replies through onGetSmsCodeSuccess,
 * onGetSmsCodeFailure and onAuthResult. onAuthResult either posts InitDataFinishEvent or, for the
 * statuses that continue, calls the shared login handler, whose success path posts
 * LoginFinishEvent. The two subscriber methods at the end finish this activity when either event
 * arrives.
 */
package com.vellavo.sx.launch.login

import presenter.LoginPresenter
import presenter.LoginView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.binding.EditFormBinding
import app.session.AppPrefs
import app.session.LoadingHelper
import app.session.SyncTimeManager
import app.util.hideKeyboard
import app.util.isPhoneNumber
import app.util.noOpSecond
import app.util.runOnMainThread as runOnUi
import app.util.setNotFastClickListener
import app.util.showKeyboard
import app.util.toast.showToastMessage
import androidx.lifecycle.lifecycleScope
import com.vellavo.chat.entity.AuthInfo
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ui.container.MainActivity
import com.vellavo.sx.ui.entry.register.RegisterActivity
import event.InitDataFinishEvent
import event.LoginFinishEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.vellavo.chat.entity.UserInfo

/**
 * 手机验证码登录页
 */
class PhoneLoginActivity : BaseActivity<LoginView, LoginPresenter, EditFormBinding>(true), LoginView {

  override fun bindLayout(): EditFormBinding = EditFormBinding.inflate(layoutInflater)
  override fun bindPresenter(): LoginPresenter = LoginPresenter()

  companion object {
    /** 手机登录页面启动器 */
    fun start(context: Context?) {
      // A null context is ignored, so nothing starts and no error is raised.
      if (context != null) {
        context.startActivity<PhoneLoginActivity>()
      }
    }
  }

  override fun dismissLoading() {
    LoadingHelper.dismiss()
  }

  override fun needImmersion(): Boolean = false

  /**
   * Wires the inputs, buttons and keyboard actions once, at screen setup.
   */
  override fun onViewInit() {
    runOnUi {
      mBinding?.footerText?.paint?.setFakeBoldText(true)
    }
    mBinding?.footerText?.text = "+86"
    mBinding?.emailEdit?.showKeyboard()

    mBinding?.emailEdit?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        runOnUi {
          if (s != null && !s.isBlank()) {
            mBinding?.emailEdit?.paint?.setFakeBoldText(true)
            mBinding?.emailEdit?.textSize = 21f
          } else {
            mBinding?.emailEdit?.paint?.setFakeBoldText(false)
            mBinding?.emailEdit?.textSize = 16f
          }
        }
        refreshSubmitState()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Spaces are stripped and then re-inserted after the 3rd and 7th digits. For example,
        // "13812345678" becomes "138 12345678", and then, cut at index 8, becomes "138 1234 5678".
        var telNumber = s.toString().replace(" ", "")
        if (telNumber.length > 3) {
          telNumber = telNumber.substring(0, 3) + " " + telNumber.substring(3, telNumber.length)
        }
        if (telNumber.length > 8) {
          telNumber = telNumber.substring(0, 8) + " " + telNumber.substring(8, telNumber.length)
        }
        // The listener is detached around setText so that the programmatic change does not call
        // onTextChanged again and loop.
        mBinding?.emailEdit?.removeTextChangedListener(this)
        mBinding?.emailEdit?.setText(telNumber)
        mBinding?.emailEdit?.addTextChangedListener(this)
        // The cursor is always put at the end, so an edit in the middle of the number moves the
        // cursor to the end.
        mBinding?.emailEdit?.setSelection(mBinding?.emailEdit?.text.toString().length)
      }
    })

    mBinding?.nameEdit?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        runOnUi {
          if (s != null && !s.isBlank()) {
            mBinding?.nameEdit?.paint?.setFakeBoldText(true)
            mBinding?.nameEdit?.textSize = 21f
          } else {
            mBinding?.nameEdit?.paint?.setFakeBoldText(false)
            mBinding?.nameEdit?.textSize = 16f
          }
        }
        refreshSubmitState()
        // Typing a fourth code character triggers the submit click automatically. That click still
        // checks both fields before calling the presenter.
        if (mBinding?.nameEdit?.text?.length == 4) {
          mBinding?.subtitleText?.performClick()
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    mBinding?.titleText?.setNotFastClickListener {
      if (SyncTimeManager.isSyncPending()) {
        SyncTimeManager.startSyncTime()
      }
      // Spaces added by the formatter are removed before the number is checked and sent.
      val telNumber = mBinding?.emailEdit?.text?.toString()?.replace(" ", "")
      if (telNumber.isNullOrBlank()) {
        this.showToastMessage("请输入手机号", Toast.LENGTH_LONG)
        return@setNotFastClickListener
      }
      if (!telNumber.isPhoneNumber()) {
        this.showToastMessage("手机号格式不正确", Toast.LENGTH_LONG)
        return@setNotFastClickListener
      }
      // The button stays disabled and dimmed until the presenter reports success, which starts the
      // countdown, or failure, which re-enables it.
      mBinding?.titleText?.isEnabled = false
      mBinding?.titleText?.alpha = 0.5f
      presenter?.requestSmsCode(telNumber)
    }

    mBinding?.avatarImage?.setNotFastClickListener {
      finish()
    }

    mBinding?.subtitleText?.setNotFastClickListener {
      val telNumber = mBinding?.emailEdit?.text?.toString()?.replace(" ", "")
      val codeInput = mBinding?.nameEdit?.text?.toString()?.trim()
      if (telNumber.isNullOrBlank()) {
        this.showToastMessage("请输入手机号", Toast.LENGTH_LONG)
        return@setNotFastClickListener
      }
      if (!telNumber.isPhoneNumber()) {
        this.showToastMessage("手机号格式不正确", Toast.LENGTH_LONG)
        return@setNotFastClickListener
      }
      if (codeInput.isNullOrBlank()) {
        this.showToastMessage("请输入验证码", Toast.LENGTH_LONG)
        return@setNotFastClickListener
      }
      mBinding?.emailEdit?.hideKeyboard()
      // The loading dialog shown here is dismissed by the branches of onAuthResult, by the login
      // callbacks, or by dismissLoading.
      LoadingHelper.show(this, false)
      presenter?.submitLogin(telNumber, codeInput)
    }

    // The IME "next" action requests a code only while that button is enabled. The action is
    // consumed either way.
    mBinding?.emailEdit?.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        if (mBinding?.titleText?.isEnabled == true) {
          mBinding?.titleText?.performClick()
        }
        true
      } else {
        false
      }
    }

    // The IME "go" action on the code field runs the same checked submit as tapping the button.
    mBinding?.nameEdit?.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_GO) {
        mBinding?.subtitleText?.performClick()
        true
      } else {
        false
      }
    }
  }


  /**
   * The countdown runs from 60 down to 0, which is 61 ticks of one second each. The loop runs on
   * the IO dispatcher while each label change goes to Main. Because it uses lifecycleScope, the
   * countdown stops when the activity is destroyed. The button is restored to full opacity but
   * stays disabled until the loop ends.
   */
  override fun onGetSmsCodeSuccess() {
    mBinding?.nameEdit?.showKeyboard()
    mBinding?.titleText?.isEnabled = false
    mBinding?.titleText?.alpha = 1f
    lifecycleScope.launch(Dispatchers.IO) {
      for (i in 60 downTo 0) {
        withContext(Dispatchers.Main) {
          mBinding?.titleText?.text = "${i}s后重发"
        }
        delay(1000)
      }
      withContext(Dispatchers.Main) {
        mBinding?.titleText?.text = "获取验证码"
        mBinding?.titleText?.isEnabled = true
      }
    }
  }

  /**
   * Re-enables the code button so the user can try the request again.
   */
  override fun onGetSmsCodeFailure() {
    mBinding?.titleText?.isEnabled = true
    mBinding?.titleText?.alpha = 1f
  }

  override fun onAuthResult(auth: AuthInfo) {
    // This value is saved before the status is checked, so it is written for every status,
    // including the rejected ones.
    AppPrefs.savePrefixedInt("regist.method", 0)
    when (auth.status) {
      // A user who still needs to fill in details goes to registration. The posted event then
      // finishes this screen through initDataFinishEvent.
      UserInfo.STATUS_USER_FILL -> {
        LoadingHelper.dismiss()
        RegisterActivity.Starter.start(this)
        EventBus.getDefault().post(InitDataFinishEvent())
        return
      }
      UserInfo.STATUS_USER_NORMAL, UserInfo.STATUS_USER_CERTIFICATION, UserInfo.STATUS_USER_BAN_WORD, UserInfo.STATUS_USER_SYSTEM -> {
        // 继续走统一登录连接流程
      }
      UserInfo.STATUS_USER_OUT -> {
        LoadingHelper.dismiss()
        this.showToastMessage("该账号已注销", Toast.LENGTH_LONG)
        EventBus.getDefault().post(InitDataFinishEvent())
        return
      }
      UserInfo.STATUS_USER_FORBIDDEN -> {
        LoadingHelper.dismiss()
        this.showToastMessage("该账号已被封禁", Toast.LENGTH_LONG)
        EventBus.getDefault().post(InitDataFinishEvent())
        return
      }
      else -> {
        LoadingHelper.dismiss()
        this.showToastMessage("当前状态未知")
        EventBus.getDefault().post(InitDataFinishEvent())
        return
      }
    }
    // This is reached only by the four statuses in the empty branch above. Both callbacks dismiss
    // the loading dialog, and only onSuccess posts LoginFinishEvent.
    MainActivity.helper.handleLoginResult(this,
      onFailure = {
        LoadingHelper.dismiss()
      },
      onSuccess = {
        LoadingHelper.dismiss()
        this.noOpSecond("---------------------收到登录成功回调")
        EventBus.getDefault().post(LoginFinishEvent())
      })
  }

  /**
   * Only the submit button's opacity changes here, and the button stays clickable. For example, a
   * valid number with the code "12" gives 0.3, while a valid number with "1234" gives 1.
   */
  private fun refreshSubmitState() {
    val telNumber = mBinding?.emailEdit?.text?.toString()?.replace(" ", "")
    val codeInput = mBinding?.nameEdit?.text?.toString()?.trim()
    mBinding?.subtitleText?.alpha =
      if (telNumber.isPhoneNumber() && codeInput?.length == 4) {
        1f
      } else {
        0.3f
      }
  }

  /**
   * Closes the screen after a successful login.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun loginFinishEvent(event: LoginFinishEvent) {
    finish()
  }

  /**
   * Closes the screen when the flow ends without the shared login step, such as for registration
   * or a rejected account.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun initDataFinishEvent(event: InitDataFinishEvent) {
    finish()
  }
}
