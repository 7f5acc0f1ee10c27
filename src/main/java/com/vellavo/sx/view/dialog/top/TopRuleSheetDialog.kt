/*
 * Shows a bottom-sheet dialog with a close control and an optional text body. The initializer
 * inflates and attaches the layout, so the dialog is ready as soon as it is constructed.
 */
package com.vellavo.sx.view.dialog.top

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellavo.sx.R
import app.binding.DialogTopRuleBinding
import app.util.setNotFastClickListener

class TopRuleSheetDialog(
    context: Context,
    val content: String = ""
) : BottomSheetDialog(context, R.style.BootSheetDialog) {

    private var mBinding: DialogTopRuleBinding? = null

    init {
        val binding = DialogTopRuleBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        mBinding = binding

        window?.setBackgroundDrawable(null)
        try {
            mBinding?.root?.setBackgroundResource(0)
        } catch (e: Exception) {

        }
        mBinding?.closeView.setNotFastClickListener {
            dismiss()
        }
        // An empty content leaves whatever text the layout already defines.
        if (content.isNotEmpty()) {
            mBinding?.contentView?.text = content
        }

    }
}
