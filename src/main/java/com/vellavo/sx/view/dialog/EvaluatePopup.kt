/*
 * Bottom popup for rating a user: the user picks one of two ratings, adds a tag from a checkbox
 * group, and submits. rgChecked holds the rating and checkedMessage the text of the one checked
 * tag; the rating buttons, both checkbox groups and the submit button all read and write these two
 * fields. Switching ratings calls clearChecked, which resets the tags and the submit button's
 * alpha. Submitting sends the rating and tag through ApiClient and dismisses the popup only on
 * success.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FilterPanelBinding2
import app.util.loadAvatarImage
import app.util.logDebug
import app.util.mapHttpResult
import app.util.setClickAction
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.toast.showToastMessage
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.http.ApiClient
import android.widget.CheckBox

class EvaluatePopup(
    context: Context, private val user: UserInfo
) : BaseBottomPopup<FilterPanelBinding2>(context) {

    /**
     * Stays -1 until a rating is tapped, then holds 1 or 2; submit refuses -1.
     */
    private var rgChecked = -1
    private var checkedMessage = ""

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        z: Boolean
    ): FilterPanelBinding2 {
        return FilterPanelBinding2.inflate(layoutInflater, parent, z)
    }

    override fun initPopup() {
        mBinding?.imageView3.setNotFastClickListener { dismiss() }
        mBinding?.roundedImageView?.loadAvatarImage(user.avatar)
        mBinding?.textView5.setClickAction {
            // Tapping the current rating again returns early, so the chosen tag survives.
            // rgChecked is set before clearChecked so that clearChecked sees the new rating and
            // leaves the submit button fully opaque for rating 1.
            if (rgChecked == 1) return@setClickAction
            rgChecked = 1
            clearChecked()
            mBinding?.textView5?.setBackgroundResource(R.mipmap.bg_point_item)
            mBinding?.textView4?.setBackgroundResource(R.drawable.shape_gray_stork)
            mBinding?.textView2?.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding?.textView3?.setTextColor(Color.parseColor("#222222"))
            mBinding?.linearLayout2?.setGone()
            mBinding?.linearLayout3?.setVisible()
        }
        mBinding?.textView4?.setClickAction {
            // For rating 2, clearChecked dims the submit button to 0.5 until a box in the bad
            // group is checked.
            if (rgChecked == 2) return@setClickAction
            rgChecked = 2
            clearChecked()
            mBinding?.textView4?.setBackgroundResource(R.mipmap.bg_point_item)
            mBinding?.textView5?.setBackgroundResource(R.drawable.shape_gray_stork)
            mBinding?.textView2?.setTextColor(Color.parseColor("#222222"))
            mBinding?.textView3?.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding?.linearLayout2?.setVisible()
            mBinding?.linearLayout3?.setGone()
        }
        mBinding?.textView6?.setNotFastClickListener {
            if (rgChecked == -1) {
                showToastMessage("请对她进行评价")
                return@setNotFastClickListener
            }
            // Rating 1 accepts an empty tag, but rating 2 needs one: with rating 2 and
            // checkedMessage empty, a toast is shown and nothing is sent.
            var message = ""
            if (rgChecked == 1) {
                message = checkedMessage
            } else if (rgChecked == 2) {
                if (TextUtils.isEmpty(checkedMessage)) {
                    showToastMessage("请选择标签")
                    return@setNotFastClickListener
                }
                message = checkedMessage
            }
            // A missing room_Id is sent as an empty string. On failure the error is only logged
            // and the popup stays open for another try.
            val call = ApiClient.apiService.updateCallEvaluation(
                user.id.toString(),
                user.room_Id ?: "",
                rgChecked,
                message
            ).mapHttpResult()
            call.subscribe({
                dismiss()
            }, { logDebug(it) })

        }
        setGoodGroupCheckedListener(
            mBinding?.checkBox6,
            mBinding?.checkBox7,
            mBinding?.checkBox8,
            mBinding?.checkBox9
        )
        setBadGroupCheckedListener(
            mBinding?.checkBox1,
            mBinding?.checkBox2,
            mBinding?.checkBox3,
            mBinding?.checkBox4,
            mBinding?.checkBox5
        )
    }

    /**
     * Unchecking each box also fires the group listeners, which may clear checkedMessage; it is
     * cleared here afterwards anyway.
     */
    fun clearChecked() {
        val checkBoxList = arrayOf<CheckBox?>(
            mBinding?.checkBox6,
            mBinding?.checkBox7,
            mBinding?.checkBox8,
            mBinding?.checkBox9,
            mBinding?.checkBox1,
            mBinding?.checkBox2,
            mBinding?.checkBox3,
            mBinding?.checkBox4,
            mBinding?.checkBox5
        )
        for (checkBox in checkBoxList) {
            checkBox?.isChecked = false
        }
        checkedMessage = ""
        if (rgChecked == 1) {
            mBinding?.textView6?.alpha = 1f
        } else {
            mBinding?.textView6?.alpha = 0.5f
        }
    }

    fun setBadGroupCheckedListener(vararg checkBox: CheckBox?) {
        for (box in checkBox) {
            box?.let {
                // Makes the group single-choice. The other boxes are unchecked before
                // checkedMessage is set, because their uncheck callbacks clear a matching message.
                // For example, with box A checked and message "A", checking B unchecks A, which
                // clears the message and dims submit; then the message becomes B's text and submit
                // returns to full opacity.
                it.setOnCheckedChangeListener { button, shouldChecked ->
                    if (shouldChecked) {
                        for (mCheckBox in checkBox) {
                            if (mCheckBox != button && mCheckBox != null) {
                                mCheckBox.isChecked = false
                            }
                        }
                        checkedMessage = it.text.toString()
                        mBinding?.textView6?.alpha = 1f
                    } else {
                        if (checkedMessage == it.text.toString()) {
                            mBinding?.textView6?.alpha = 0.5f
                            checkedMessage = ""
                        }
                    }
                }
            }
        }
    }

    fun setGoodGroupCheckedListener(vararg checkBox: CheckBox?) {
        for (box in checkBox) {
            box?.let {
                // Unlike the bad group, this group never changes the submit button's alpha.
                it.setOnCheckedChangeListener { button, shouldChecked ->
                    if (shouldChecked) {
                        for (mCheckBox in checkBox) {
                            if (mCheckBox != button && mCheckBox != null) {
                                mCheckBox.isChecked = false
                            }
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
    }

}
