/*
 * Shows a bottom popup with a wheel picker over price options and passes the chosen option to
 * onConfirm once the user's charm level allows it. initPopup does all the work: it sets the title
 * from type, finds the start index from initPrice, builds the picker inside the binding's
 * container, and wires the confirm button. The picker callback and the confirm handler share the
 * local variable selected, so confirm calls returnData first to copy the wheel position into it.
 */
package com.vellavo.sx.view.dialog

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import app.binding.SelectPriceBinding
import app.session.UserResourceManager
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import com.vellavo.chat.entity.PriceOption
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

class SelectPricePopup(
    context: Context,
    private val type: Int,
    private val initPrice: Int?,
    private val options: List<PriceOption>?,
    private val onConfirm: (PriceOption) -> Unit
) : BaseBottomPopup<SelectPriceBinding>(context) {

    companion object {

        const val TYPE_TEXT = 0

        const val TYPE_AUDIO = 1

        const val TYPE_VIDEO = 2
    }

    /**
     * Any type other than the three constants gives an empty title.
     */
    private val title: String
        get() = when (type) {
            TYPE_TEXT -> "聊天价格"
            TYPE_AUDIO -> "语音价格"
            TYPE_VIDEO -> "视频价格"
            else -> ""
        }

    override fun initBinding(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): SelectPriceBinding {
        return SelectPriceBinding.inflate(inflater, parent, attach)
    }

    override fun initPopup() {
        // With null or empty options there is nothing to pick, so the popup dismisses itself at
        // once.
        if (!options.isNullOrEmpty()) {
            mBinding?.title?.let {
                it.text = title
            }
            var selected = options[0]
            // The last option whose coin equals initPrice is preselected
            val index = if (initPrice != null) {
                // If no coin matches, result stays 0; for coins [10, 20, 20] and initPrice 20 it
                // ends at 2.
                var result = 0
                options.forEachIndexed { index, it ->
                    if (it.coin != null && it.coin == initPrice) {
                        selected = it
                        result = index
                    }
                }
                result
            } else {
                0
            }
            mBinding?.container?.let { container ->
                val picker = OptionsPickerBuilder(context) { options, option2, option3, v -> runSafely { if (options in 0 until this@SelectPricePopup.options.size) selected = this@SelectPricePopup.options[options] } }
                    .setLayoutRes(com.vellavo.sx.R.layout.pickerview_custom_options) { }
                    .setDecorView(container)
                    .setContentTextSize(18)
                    .setSelectOptions(index)
                    .setTextColorOut(Color.parseColor("#A5A5A5"))
                    .setTextColorCenter(Color.BLACK)
                    .setDividerColor(Color.TRANSPARENT)
                    .setOutSideColor(Color.TRANSPARENT)
                    .isDialog(false)
                    .setBgColor(Color.TRANSPARENT)
                    .build<String>()
                picker.setKeyBackCancelable(false)
                // Wheel entries keep the order of options, so the callback's first index maps
                // straight back into the list; a null title shows as a blank row.
                picker.setPicker(options.map {
                    it.title ?: ""
                })
                picker.show(false)
                mBinding?.confirmButton.setNotFastClickListener {
                    // This fires the builder callback, which stores the option at the current
                    // wheel index in selected when that index is in range.
                    picker.returnData()
                    // A null charm_level counts as 0, so such an option is open to everyone; when
                    // the check fails a toast shows and the popup stays open.
                    if (UserResourceManager.resources.charmLevel >= (selected.charm_level ?: 0)) {
                        onConfirm.invoke(selected)
                        dismiss()
                    } else {
                        showToastMessage("魅力值≥${selected.charm_level}级才能选择哦~", Toast.LENGTH_LONG)
                    }
                }
            }
        } else {
            dismiss()
        }
    }


}
