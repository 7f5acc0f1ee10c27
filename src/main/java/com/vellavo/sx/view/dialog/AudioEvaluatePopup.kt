/*
 * Shows a bottom popup where the user rates a call partner as one of two kinds, may pick one tag,
 * and submits both to the server. Tapping label5 or label4 sets rgChecked to 1 or 2, clears every
 * tag and swaps which option row is visible. Each checkbox group acts as single-choice and writes
 * the picked text into checkedMessage, which label6 submits with rgChecked. Only a successful
 * request closes the popup; an error shows a toast and leaves it open.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.http.ApiClient
import app.binding.FilterPanelBinding
import app.util.loadAvatarImage
import app.util.mapHttpResult
import app.util.setClickAction
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setHidden
import app.util.showErrorToast
import app.util.toast.showToastMessage

class AudioEvaluatePopup(context: Context, private val user: UserInfo) :
    BaseBottomPopup<FilterPanelBinding>(context) {

    /**
     * Stays -1 until label5 (1) or label4 (2) is tapped, and is sent as the rating value.
     */
    private var rgChecked: Int = -1
    /**
     * Text of the tag currently checked in either group, or empty; reset whenever the rating kind
     * changes.
     */
    private var checkedMessage: String = ""

    override fun initPopup() {
        mBinding?.logo.setNotFastClickListener {
            dismiss()
        }
        mBinding?.avatar?.let { it.loadAvatarImage(user.avatar) }

        mBinding?.label5.setClickAction {
            // Tapping the current kind again does nothing, so the picked tag is kept.
            if (rgChecked == 1) return@setClickAction
            rgChecked = 1
            clearChecked()
            mBinding?.label5?.setBackgroundResource(R.drawable.shape_1affa535_50)
            mBinding?.label4?.setBackgroundResource(R.drawable.bg_white_16)
            mBinding?.label2?.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding?.label3?.setTextColor(Color.parseColor("#222222"))
            mBinding?.row1?.setHidden()
            mBinding?.row2?.setVisible()
        }
        mBinding?.label4?.setClickAction {
            if (rgChecked == 2) return@setClickAction
            rgChecked = 2
            clearChecked()
            mBinding?.label4?.setBackgroundResource(R.drawable.shape_1affa535_50)
            mBinding?.label5?.setBackgroundResource(R.drawable.bg_white_16)
            mBinding?.label2?.setTextColor(Color.parseColor("#222222"))
            mBinding?.label3?.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding?.row1?.setVisible()
            mBinding?.row2?.setHidden()
        }
        mBinding?.label6?.setNotFastClickListener {
            if (rgChecked == -1) {
                showToastMessage("请对她进行评价")
                return@setNotFastClickListener
            }
            var rgCheckedMessage = ""
            // Kind 1 may send an empty tag; kind 2 needs one, and with checkedMessage empty it
            // shows a toast instead of submitting.
            if (rgChecked == 1) {
                rgCheckedMessage = checkedMessage
            } else if (rgChecked == 2) {
                rgCheckedMessage = if (checkedMessage.isEmpty()) {
                    showToastMessage("请选择标签")
                    return@setNotFastClickListener
                } else {
                    checkedMessage
                }
            }

            // A missing room id is sent as an empty string.
            ApiClient.apiService.updateCallEvaluation(
                    user.id.toString(),
                    user.room_Id ?: "",
                    rgChecked,
                    rgCheckedMessage
                ).mapHttpResult()
                .subscribe({
                    dismiss()
                }, {
                    showErrorToast(it)
                })

        }
        setGoodGroupCheckedListener(
            mBinding?.option5, mBinding?.option6, mBinding?.option7, mBinding?.option8
        )

        setBadGroupCheckedListener(
            mBinding?.option1, mBinding?.option2, mBinding?.option3, mBinding?.option4
        )
    }

    /**
     * Unchecking each box here also fires the group listeners, which may clear checkedMessage; it
     * is cleared again afterwards anyway. Because the caller has already set rgChecked, label6
     * ends dimmed to 0.5 for kind 2 and fully opaque for kind 1.
     */
    fun clearChecked() {
        mBinding?.option5?.isChecked = false
        mBinding?.option6?.isChecked = false
        mBinding?.option7?.isChecked = false
        mBinding?.option8?.isChecked = false

        mBinding?.option1?.isChecked = false
        mBinding?.option2?.isChecked = false
        mBinding?.option3?.isChecked = false
        mBinding?.option4?.isChecked = false
        checkedMessage = ""
        if (rgChecked == 1) {
            mBinding?.label6?.alpha = 1F
        } else mBinding?.label6?.alpha = 0.5F
    }

    /**
     * Makes options1–4 single-choice and drives label6's alpha. Example: with A checked, checking
     * B runs the inner loop, which unchecks A. A's listener sees that checkedMessage equals A's
     * text, so it clears checkedMessage and dims label6. B's listener then sets checkedMessage to
     * B's text and restores alpha 1. Unchecking B directly empties checkedMessage and dims label6.
     */
    fun setBadGroupCheckedListener(vararg checkBox: CheckBox?) {
        checkBox.forEach {
            it?.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    checkBox.forEach {
                        if (it !== button)
                            it?.isChecked = false
                    }
                    checkedMessage = it.text.toString()
                    mBinding?.label6?.alpha = 1F
                } else {
                    if (checkedMessage == it.text.toString()) {
                        mBinding?.label6?.alpha = 0.5F
                        checkedMessage = ""
                    }
                }

            }
        }
    }

    /**
     * Applies the same single-choice rule to options5–8 but never changes label6's alpha.
     */
    fun setGoodGroupCheckedListener(vararg checkBox: CheckBox?) {
        checkBox.forEach {
            it?.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    checkBox.forEach {
                        if (it !== button)
                            it?.isChecked = false
                    }
                    checkedMessage = it.text.toString()
                } else {
                    if (checkedMessage == it.text.toString()) {
                        checkedMessage = ""
                    }
                }

            }
        }

    }

    override fun initBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): FilterPanelBinding {
        return FilterPanelBinding.inflate(inflater, parent, attachToRoot)
    }
}
