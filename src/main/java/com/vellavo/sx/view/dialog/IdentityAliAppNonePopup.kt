/*
 * A centered confirmation popup with two buttons. Cancel only closes it. Confirm runs the caller's
 * dCallback and then closes it.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PopupIdentityAliAppNoneBinding
import app.util.setNotFastClickListener

class IdentityAliAppNonePopup(context: Context, private val dCallback: () -> Unit) : BaseCenterPopup<PopupIdentityAliAppNoneBinding>(context) {

    override fun initPopup() {
        mBinding?.cancelText.setNotFastClickListener {
            dismiss()
        }

        // dCallback runs while the popup is still showing; if it throws, dismiss is never reached.
        mBinding?.confirmText.setNotFastClickListener {
            dCallback()
            dismiss()
        }
    }

    override fun initBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PopupIdentityAliAppNoneBinding {
        return PopupIdentityAliAppNoneBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
