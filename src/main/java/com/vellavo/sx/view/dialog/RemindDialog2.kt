/*
 * Fills a four-text layout from a RemindDialogItem2: fourthText and firstText show title and
 * content and are hidden when blank, while secondText and thirdText serve as two buttons whose
 * label, text colour and background come straight from the item. The binding is inflated before
 * showView runs, which every view lookup needs.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.FourTextRowBinding
import app.util.setHidden as hide
import app.util.setVisible
import com.vellavo.chat.entity.RemindDialogItem2

class RemindDialog2 : FrameLayout {

    val dialogItem: RemindDialogItem2
    private var mBinding: FourTextRowBinding? = null

    constructor(context: Context, dialogItem: RemindDialogItem2) : super(context) {

        mBinding = FourTextRowBinding.inflate(LayoutInflater.from(context), this, true)

        this.dialogItem = dialogItem

        showView()
    }

    private fun showView() {
        mBinding?.fourthText?.apply {
            if (!dialogItem.title.isNullOrBlank()) {
                setVisible()
                text = dialogItem.title
            } else {
                hide()
            }
        }

        mBinding?.firstText?.apply {
            if (!dialogItem.content.isNullOrBlank()) {
                setVisible()
                text = dialogItem.content
            } else {
                hide()
            }
        }

        // The colour fields go through resources.getColor, so they must be colour resource ids
        // rather than colour values; the background fields are drawable resource ids, where 0
        // clears the background.
        mBinding?.secondText?.text = dialogItem.firstBtnText
        mBinding?.thirdText?.text = dialogItem.secondBtnText
        mBinding?.secondText?.setTextColor(resources.getColor(dialogItem.firstBtnTextColor))
        mBinding?.thirdText?.setTextColor(resources.getColor(dialogItem.secondBtnTextColor))
        mBinding?.secondText?.setBackgroundResource(dialogItem.firstBtnBackground)
        mBinding?.thirdText?.setBackgroundResource(dialogItem.secondBtnBackground)
    }
}
