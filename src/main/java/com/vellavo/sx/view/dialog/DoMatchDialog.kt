/*
 * Shows a bottom sheet with two options and a close button. Picking an option posts its number as
 * a ValueHolder on the default EventBus and then dismisses the sheet, so any subscriber to
 * ValueHolder acts on the choice. Closing dismisses without posting anything.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import app.binding.DoMatchBinding
import app.util.setNotFastClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import event.ValueHolder
import org.greenrobot.eventbus.EventBus

class DoMatchDialog(context: Context) : BottomSheetDialog(context) {

    private var mBinding: DoMatchBinding? = null

    init {
        val binding = DoMatchBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        mBinding = binding
        showView()
        // Both the window background and the root's background resource are cleared, and any
        // exception from the root step is ignored.
        window?.setBackgroundDrawable(null)
        try {
            mBinding?.root?.let {
                it.setBackgroundResource(0)
            }
        } catch (e: Exception) {
        }
    }

    private fun showView() {
        mBinding?.closeButton.setNotFastClickListener {
            dismiss()
        }
        mBinding?.optionTwoButton.setNotFastClickListener {
            EventBus.getDefault().post(ValueHolder(2))
            dismiss()
        }
        mBinding?.optionOneButton.setNotFastClickListener {
            EventBus.getDefault().post(ValueHolder(1))
            dismiss()
        }
    }
}
