/*
 * Asks the user to confirm switching off voice or video call matching, with the message chosen by
 * type. onConfirm runs only from the confirm button.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import app.binding.DialogCloseMatchBinding
import app.util.setNotFastClickListener
import com.vellavo.sx.view.dialog.customdialog.CustomDialogSuperView

class CloseMatchDialog constructor(
    context: Context,
    private val type : Int,
    private val onConfirm : () -> Unit
) : CustomDialogSuperView(context) {

    private var mBinding: DialogCloseMatchBinding ?= null

    init {
        mBinding = DialogCloseMatchBinding.inflate(LayoutInflater.from(context),this,true)
        showView()
    }

    private fun showView(){
        // Type 0 selects the voice wording, and any other value, not just 1, selects the video
        // wording.
        if (type == 0){
            mBinding?.messageText?.text = "关闭后将不可被呼叫，再无语音匹配收入"
        }else {
            mBinding?.messageText?.text = "关闭后将不可被呼叫，再无视频匹配收入"
        }
        mBinding?.cancelButton?.apply {
            setNotFastClickListener {
                doDismiss()
            }
        }
        mBinding?.confirmButton?.apply {
            setNotFastClickListener {
                // doDismiss is requested before onConfirm runs, so the callback always runs after
                // the dismiss request.
                doDismiss()
                onConfirm()
            }
        }
    }
}
