/*
 * A centered two-button popup with a tap toggle whose state is kept in mNoTip. Confirm passes the
 * current toggle state to callback and then dismisses, while cancel only dismisses, so callback
 * does not run.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CallOpenCameraTipBinding
import app.util.runOnMainThread as runOnMain
import app.util.setClickAction
import app.util.setNotFastClickListener

class CallOpenCameraTipPopup(context: Context, private val callback: (noTip: Boolean) -> Unit): BaseCenterPopup<CallOpenCameraTipBinding>(context) {

    private var mNoTip = false


    override fun initPopup() {
        mBinding?.cancelButton.setNotFastClickListener {
            runOnMain {  dismiss() }
        }
        mBinding?.confirmButton.setNotFastClickListener {
            callback.invoke(mNoTip)
            runOnMain {  dismiss() }
        }
        // Each tap flips mNoTip and swaps the image to match; the flag starts false, so the first
        // tap sets it true.
        mBinding?.noTipCheck.setClickAction {
            mNoTip = !mNoTip
            mBinding?.noTipCheck?.setImageResource(if(mNoTip) 2131230956 else 2131230957 )
        }
    }

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): CallOpenCameraTipBinding {
        return CallOpenCameraTipBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
