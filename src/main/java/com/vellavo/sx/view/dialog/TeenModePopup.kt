/*
 * Dialog view for teen mode: the close view dismisses it, and tapping the open group starts
 * TeenModeActivity and then dismisses it. The layout is inflated with this view as its parent and
 * attached to it.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import app.binding.TeenModeBinding
import app.util.setGroupClickListener
import app.util.setNotFastClickListener
import com.vellavo.sx.ui.teenmode.TeenModeActivity
import com.vellavo.sx.view.dialog.customdialog.CustomDialogSuperView

class TeenModePopup(context: Context) : CustomDialogSuperView(context) {

    init {
        val mBinding = TeenModeBinding.inflate(LayoutInflater.from(context), this, true)

        mBinding.closeView.setNotFastClickListener {
            doDismiss()
        }

        mBinding.openTeenModeGroup.setGroupClickListener {
            TeenModeActivity.start(context)
            doDismiss()
        }
    }

}
