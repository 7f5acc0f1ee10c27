/*
 * A centered popup telling the user that intimacy is too low to unlock voice and video calls, with
 * the required threshold written into its message. The confirm button runs the optional action and
 * then dismisses.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CallIntimacyNotEnoughBinding
import app.util.setNotFastClickListener

class CallIntimacyNotEnoughPopup(context: Context, private val threshold: Int?, private val action: (() -> Unit)? = null): BaseCenterPopup<CallIntimacyNotEnoughBinding>(context){
    override fun initPopup() {
        mBinding?.confirmButton.setNotFastClickListener {
            action?.invoke()
            dismiss()
        }
        // A null threshold shows 2 in the message.
        mBinding?.tipText?.text = "亲密度达到${threshold ?: 2}℃才能解锁语音/视频通话，文字聊可提高亲密度"
    }

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): CallIntimacyNotEnoughBinding {
        return CallIntimacyNotEnoughBinding.inflate(layoutInflater, parent, attachToParent)
    }


}
