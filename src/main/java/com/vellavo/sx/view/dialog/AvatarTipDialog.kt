/*
 * Shows a bottom sheet with two actions: textView2 runs onSuccess and then closes the sheet, and
 * textView1 only closes it.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.TwoTextItemBinding
import app.util.setNotFastClickListener

class AvatarTipDialog(context: Context, val onSuccess: () -> Unit) :
    BottomSheetDialog(context) {

    private var mBinding: TwoTextItemBinding? = null

    init {
        mBinding = TwoTextItemBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding!!.root)
        this.showView()
        // Clears the window background, then the root's background; any exception from the second
        // step is ignored.
        window?.setBackgroundDrawable(null)
        try {
            mBinding?.root?.let { it.setBackgroundResource(0) }
        } catch (ignore: Exception) {

        }
    }

    private fun showView() {
        mBinding?.textView2.setNotFastClickListener {
            onSuccess()
            dismiss()
        }
        mBinding?.textView1.setNotFastClickListener {
            dismiss()
        }
    }
}
