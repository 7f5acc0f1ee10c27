/*
 * Bottom popup for entering a real name and an Alipay account and binding them through ApiClient.
 * initPopup wires the close, clear and confirm buttons, registers refreshConfirmBtn on both inputs
 * and prefills any old values. refreshConfirmBtn keeps the clear icons and the confirm button's
 * look in step with the text. bindAlipay validates and cleans the input, disables the confirm
 * button during the request, and on success passes the sent values to onBindSuccess before
 * dismissing.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vellavo.sx.http.ApiClient
import app.binding.EditFormBinding3
import app.util.toast.showToastMessage
import app.util.showUnbindAlipayConfirm
import app.util.tryAction as doSafely
import app.util.mapHttpResult
import app.util.setClickAction
import app.util.setNotFastClickListener
import app.util.addTextWatcher as setTextChangedListener
import app.util.setVisible
import app.util.setHidden
import app.util.showErrorToast as showRequestError
import android.widget.Toast

class BindAlipayPopup(
        context: Context,
        private val oldAccount: String?,
        private val oldName: String?,
        private val onBindSuccess: (account: String, realName: String) -> Unit,
) : BaseBottomPopup<EditFormBinding3>(context) {
    override fun initBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
    ): EditFormBinding3 {
        return EditFormBinding3.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initPopup() {
        // 关闭
        mBinding?.EditformBinding3Icon3?.setClickAction {
            // Closing goes through a confirmation, and dismiss runs only from its callback.
            context.showUnbindAlipayConfirm {
                dismiss()
            }
        }
        // 清除真实姓名
        mBinding?.EditformBinding3Icon2?.setNotFastClickListener {
            mBinding?.EditformBinding3ReInput?.setText("")
        }
        // 清除账号
        mBinding?.EditformBinding3Icon1?.setNotFastClickListener {
            mBinding?.EditformBinding3CodeInput?.setText("")
        }
        // 确定
        mBinding?.EditformBinding3BtnText?.setNotFastClickListener {
            bindAlipay()
        }

        // 观察输入框信息
        setTextChangedListener(mBinding?.EditformBinding3ReInput) {
            refreshConfirmBtn()
        }
        setTextChangedListener(mBinding?.EditformBinding3CodeInput) {
            refreshConfirmBtn()
        }

        // 回填信息
        oldAccount?.let {
            mBinding?.EditformBinding3CodeInput?.setText(oldAccount)
            doSafely {
                // Moves the cursor to the end of the text. For example, an 11-character account
                // puts it at 11, and it falls back to 0 if the text is null.
                mBinding?.EditformBinding3CodeInput?.setSelection(mBinding?.EditformBinding3CodeInput?.text?.toString()?.length ?: 0)
            }

        }
        oldName?.let {
            mBinding?.EditformBinding3ReInput?.setText(oldName)
            doSafely {
                mBinding?.EditformBinding3ReInput?.setSelection(mBinding?.EditformBinding3ReInput?.text?.toString()?.length
                        ?: 0)
            }
        }
    }

    private fun refreshConfirmBtn() {
        val realName = mBinding?.EditformBinding3ReInput?.text
        val account = mBinding?.EditformBinding3CodeInput?.text
        // Each clear icon is visible only while its field holds non-blank text. Whitespace-only
        // text counts as blank.
        if (realName == null || realName.isBlank()) {
            mBinding?.EditformBinding3Icon2?.setHidden()
        } else {
            mBinding?.EditformBinding3Icon2?.setVisible()
        }
        if (account == null || account.isBlank()) {
            mBinding?.EditformBinding3Icon1?.setHidden()
        } else {
            mBinding?.EditformBinding3Icon1?.setVisible()
        }
        if (realName == null || realName.isBlank() || account == null || account.isBlank(
                )
        ) {
            // The button is only dimmed, not disabled, so taps still reach bindAlipay, which
            // checks the input again and shows a toast.
            mBinding?.EditformBinding3BtnText?.alpha = 0.3f
        } else {
            mBinding?.EditformBinding3BtnText?.alpha = 1f
        }
    }

    /**
     * 保存真实姓名与支付宝账号
     */

    private fun bindAlipay() {
        val life = mBinding?.EditformBinding3ReInput?.text?.toString()?.trim()
        if (life == null || life.isBlank()) {
            showToastMessage("请输入真实姓名", Toast.LENGTH_LONG)
            return
        }
        // The name is only trimmed at both ends, but the account has every space removed, so "a b
        // c" becomes "abc". Other whitespace such as tabs stays.
        val account = mBinding?.EditformBinding3CodeInput?.text?.toString()?.replace(" ", "")
        if (account == null || account.isBlank()) {
            showToastMessage("请输入支付宝账号", Toast.LENGTH_LONG)
            return
        }

        // Disabled so a second tap cannot start another request while this one is pending. Both
        // result callbacks re-enable it.
        mBinding?.EditformBinding3BtnText?.isEnabled = false
        ApiClient.apiService.bindAliPay(account, life).mapHttpResult().subscribe({
            // The callback receives the cleaned values that were sent, not the raw field text.
            onBindSuccess(account, life)
            mBinding?.EditformBinding3BtnText?.isEnabled = true
            dismiss()
        }, {
            // On failure the popup stays open and the inputs keep their text.
            showRequestError(it)
            mBinding?.EditformBinding3BtnText?.isEnabled = true
        })
    }
}
