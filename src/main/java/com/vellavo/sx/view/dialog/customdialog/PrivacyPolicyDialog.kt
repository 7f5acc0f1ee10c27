/*
 * Privacy policy dialog view. The policy text is a spannable from buildPrivacySpannable, and the
 * agree and disagree buttons report 1 or 0 to onAction before closing through doDismiss.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.binding.PrivacyPolicyBinding
import app.util.buildPrivacySpannable
import app.util.setNotFastClickListener
import app.util.setSpannableText

/**
 * 隐私协议政策弹框
 */
@SuppressLint("ViewConstructor")
class PrivacyPolicyDialog(context: Context,var onAction:(type:Int) -> Unit) : CustomDialogSuperView(context) {
    private var mBinding: PrivacyPolicyBinding? = null

    init {
        mBinding = PrivacyPolicyBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.run {
            agreeView.setNotFastClickListener{
                // The codes are plain ints, 1 for agreed and 0 for declined. onAction is a var, so
                // the host may replace it before a tap.
                onAction(1)
                doDismiss()
            }

            disagreeView.setNotFastClickListener{
                onAction(0)
                doDismiss()
            }
            policyText.setSpannableText(buildPrivacySpannable(context))
        }
    }
}
