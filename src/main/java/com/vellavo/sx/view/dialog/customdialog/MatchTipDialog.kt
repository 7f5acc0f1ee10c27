/*
 * Verification prompt dialog view. Its image depends on isMatched, and its certify button opens
 * CertificationCenterActivity and then closes through doDismiss.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.vellavo.sx.R
import com.vellavo.sx.ui.mine.certification.CertificationCenterActivity
import app.binding.MatchTipBinding
import app.util.setNotFastClickListener

/**
 * 实名认证提示弹框
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class MatchTipDialog(context: Context, isMatched:Boolean) : CustomDialogSuperView(context) {
    private var mBinding: MatchTipBinding? = null

    init {
        mBinding = MatchTipBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.run {
            // true shows the pop_bg_certify image and false shows pop_bg_unmatch.
            tipImage.setImageResource( if (isMatched) R.mipmap.pop_bg_certify else R.mipmap.pop_bg_unmatch )
            certifyView.setNotFastClickListener {
                // The activity is started with the view's context before the dismiss callback
                // runs.
                CertificationCenterActivity.start(context)
                doDismiss()
            }
        }
    }
}
