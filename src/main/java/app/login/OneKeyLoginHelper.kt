/*
 * Wraps the OneKeyLoginManager singleton: initSdk must run first, then startLogin applies the
 * theme, opens the auth page and registers the action listener. Numeric result codes from each SDK
 * callback are mapped to the caller's lambdas and logged.
 */
package app.login

import android.content.Context

import app.util.logDebug
import app.util.logDebug as logInfo

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.ActionListener

import org.json.JSONObject

object OneKeyLoginHelper {
  private fun onInitResult(onSuccess: () -> Unit, onError: () -> Unit, code: Int, result: String) {
    // Only code 1022 counts as success; every other code goes to onError along with a log of the
    // raw result.
    if (code == 1022) {
      logDebug(this, "一键登录初始化成功")
      onSuccess()
    } else {
      logDebug(this, "一键登录初始化失败code=$code result=$result")
      onError()
    }
  }

  fun initSdk(context: Context, onSuccess: () -> Unit, onError: () -> Unit) {
    OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID") { code, result -> onInitResult(onSuccess, onError, code, result) }
  }

  private fun onAuthPageResult(callback: ((Boolean) -> Unit)?, code: Int, result: String) {
    if (code == 1000) {
      // A null callback means outcomes are only logged.
      callback?.invoke(true)
      logInfo(this, "拉起授权页成功code=$code result=$result")
    } else {
      logInfo(this, "拉起授权页失败code=$code result=$result")
      callback?.invoke(false)
    }
  }

  fun closeAuthPage() {
    OneKeyLoginManager.getInstance().finishAuthActivity()
  }

  private fun onLoginResult(onSuccess: (String) -> Unit, onError: (Boolean) -> Unit, code: Int, result: String) {
    if (code == 1000) {
      logInfo(this, "一键登录成功code=$code result=$result")
      // getString throws JSONException when result is not JSON or has no token, so onSuccess is
      // then not called.
      val token = JSONObject(result).getString("token")
      onSuccess.invoke(token)
    } else {
      logInfo(this, "一键登录失败code=$code result=$result")
      // onError receives true only for code 1011 and false for every other failure code.
      onError.invoke(code == 1011)
    }
  }

  class OneKeyActionListener(private val onAction: (() -> Unit)?) : ActionListener {
    override fun ActionListner(type: Int, code: Int, message: String?) {
      // Every action is logged, but onAction fires only for type 3 with code 0.
      if (type == 3 && code == 0) {
        onAction?.invoke()
      }
      logInfo(this, "一键登录code=$code type=$type message=$message")
    }
  }

  fun startLogin(param: AuthThemeParams, onError: (Boolean) -> Unit, onAuthPage: ((Boolean) -> Unit)?, onAction: (() -> Unit)?, onSuccess: (String) -> Unit) {
    val themeConfig = AuthThemeBuilder.createConfig(param)
    OneKeyLoginManager.getInstance().setAuthThemeConfig(themeConfig)
    OneKeyLoginManager.getInstance().openLoginAuth(false, { code, result -> onAuthPageResult(onAuthPage, code, result) }) { code, result -> onLoginResult(onSuccess, onError, code, result) }
    OneKeyLoginManager.getInstance().setActionListener(OneKeyActionListener(onAction))
  }
}
