/*
 * Tip dialog view that shows the given title with cancel and confirm buttons. Both buttons close
 * the view through doDismiss, and confirm then also runs onConfirm.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.content.Context
import android.view.LayoutInflater
import app.binding.CommonTipBinding
import app.util.setNotFastClickListener

/**
 * 通用提示框
 */
class CommonTipDialog2(context: Context, private val title: String,private val onConfirm: () -> Unit) : CustomDialogSuperView(context) {

    private var mBinding: CommonTipBinding? = null

    init {
        mBinding = CommonTipBinding.inflate(LayoutInflater.from(context), this, true)
        showView()
    }

    private fun showView() {
        mBinding?.titleView?.text = title
        mBinding?.cancelView.setNotFastClickListener {
            doDismiss()
        }
        mBinding?.confirmView.setNotFastClickListener {
            // Dismissal is requested before onConfirm runs, so the callback fires after the host
            // has been asked to close this view.
            doDismiss()
            onConfirm()
        }
    }

}
