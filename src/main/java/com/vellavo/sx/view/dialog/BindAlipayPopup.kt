package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vellavo.sx.http.ApiClient
import app.binding.EditFormBinding3
import app.util.toast.showToastMessage
import app.util.PopupDialogs
import app.util.tryAction as doSafely
import app.util.mapHttpResult
import app.util.setClickAction
import app.util.setNotFastClickListener
import app.util.setTextChangedListener
import app.util.setVisible
import app.util.setVisible as setVisibleState
import app.util.showErrorToast as showRequestError

/**
 * Form for real name and account that prefills the old values. On a successful request, it passes
 * the trimmed name and the space-stripped account to onBindSuccess.
 */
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
        mBinding?.thirdIcon?.setClickAction {
            // Closes only after the confirmation callback runs, not on the tap itself.
            PopupDialogs.showUnbindAlipayConfirm(context) {
                dismiss()
            }
        }
        // 清除真实姓名
        mBinding?.secondIcon?.setNotFastClickListener {
            mBinding?.secondInputField?.setText("")
        }
        // 清除账号
        mBinding?.firstIcon?.setNotFastClickListener {
            mBinding?.inputField?.setText("")
        }
        // 确定
        mBinding?.counterText?.setNotFastClickListener {
            bindAlipay()
        }

        // 观察输入框信息
        mBinding?.secondInputField.setTextChangedListener {
            refreshConfirmBtn()
        }
        mBinding?.inputField.setTextChangedListener {
            refreshConfirmBtn()
        }

        // 回填信息
        oldAccount?.let {
            mBinding?.inputField?.setText(oldAccount)
            doSafely {
                // Puts the cursor at the end of the prefilled text.
                mBinding?.inputField?.setSelection(mBinding?.inputField?.text?.toString()?.length ?: 0)
            }

        }
        oldName?.let {
            mBinding?.secondInputField?.setText(oldName)
            doSafely {
                mBinding?.secondInputField?.setSelection(mBinding?.secondInputField?.text?.toString()?.length
                        ?: 0)
            }
        }
    }

    private fun refreshConfirmBtn() {
        val realName = mBinding?.secondInputField?.text
        val account = mBinding?.inputField?.text
        if (realName == null || realName.isBlank()) {
            mBinding?.secondIcon?.setVisibleState()
        } else {
            mBinding?.secondIcon?.setVisible()
        }
        if (account == null || account.isBlank()) {
            mBinding?.firstIcon?.setVisibleState()
        } else {
            mBinding?.firstIcon?.setVisible()
        }
        // Only the alpha changes and the button stays clickable, so bindAlipay checks both fields
        // again.
        if (realName == null || realName.isBlank() || account == null || account.isBlank(
                )
        ) {
            mBinding?.counterText?.alpha = 0.3f
        } else {
            mBinding?.counterText?.alpha = 1f
        }
    }

    /**
     * 保存真实姓名与支付宝账号
     */

    private fun bindAlipay() {
        val life = mBinding?.secondInputField?.text?.toString()?.trim()
        if (life == null || life.isBlank()) {
            showToastMessage("请输入真实姓名", 1)
            return
        }
        // The name is only trimmed at the ends, but the account loses every space: "12 34 56"
        // becomes "123456".
        val account = mBinding?.inputField?.text?.toString()?.replace(" ", "")
        if (account == null || account.isBlank()) {
            showToastMessage("请输入支付宝账号", 1)
            return
        }

        // Disabled while the request runs to block repeat submits; both callbacks enable it again.
        mBinding?.counterText?.isEnabled = false
        ApiClient.getApiService().bindAlipay(account, life).mapHttpResult().subscribe({
            // The success callback runs before the popup is dismissed.
            onBindSuccess(account, life)
            mBinding?.counterText?.isEnabled = true
            dismiss()
        }, {
            showRequestError(it)
            mBinding?.counterText?.isEnabled = true
        })
    }
}
