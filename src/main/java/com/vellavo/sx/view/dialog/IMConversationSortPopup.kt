/*
 * A popup for choosing how the conversation list is sorted, between DEFAULT and UNREAD. initPopup
 * reads the current sort from ConversationListManager to style the two options, and wires their
 * taps. A tap on an option only records it in mNewSort and closes the popup. onDismiss then
 * applies the recorded choice, so the sort changes only after the popup has closed.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PopupConversationSortBinding
import com.vellavo.sx.R
import app.session.ConversationListManager
import app.session.ConversationListManager.SortType
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener

class IMConversationSortPopup(context: Context) : BaseAttachPopup<PopupConversationSortBinding>(context) {

    /**
     * Stays null when the popup is closed without picking an option, so onDismiss leaves the sort
     * unchanged.
     */
    private var mNewSort: SortType? = null

    override fun initPopup() {
        // Each branch sets both rows; the checked icons differ per sort (ic_radio_checked versus
        // ic_radio_unread_checked), so the two states are not mirror images.
        when (ConversationListManager.getSortType()) {
            SortType.DEFAULT -> {
                mBinding?.defaultText?.setTextColor(context.resources.getColor(R.color.systemBottomItemSelectColor))
                mBinding?.defaultIcon?.setImageResource(R.drawable.ic_radio_checked)
                mBinding?.unreadText?.setTextColor(context.resources.getColor(R.color.text_color_1))
                mBinding?.unreadIcon?.setImageResource(R.drawable.ic_radio_un_checked)
            }
            SortType.UNREAD -> {
                mBinding?.defaultText?.setTextColor(context.resources.getColor(R.color.text_color_1))
                mBinding?.defaultIcon?.setImageResource(R.drawable.ic_radio_default_un_checked)
                mBinding?.unreadText?.setTextColor(context.resources.getColor(R.color.systemBottomItemSelectColor))
                mBinding?.unreadIcon?.setImageResource(R.drawable.ic_radio_unread_checked)
            }
        }

        // A tap on the surrounding container closes the popup without touching mNewSort, so no
        // sort is applied.
        mBinding?.container.setNotFastClickListener {
            runSafely {
                dismiss()
            }
        }

        // Picking DEFAULT while it is already active still sets mNewSort, so setSortType runs
        // again with the same value.
        mBinding?.defaultText.setNotFastClickListener {
            mNewSort = SortType.DEFAULT
            dismiss()
        }

        mBinding?.unreadText.setNotFastClickListener {
            mNewSort = SortType.UNREAD
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Apply the chosen sort only once the popup has closed
        mNewSort?.let {
            ConversationListManager.setSortType(it)
        }
    }

    override fun initBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PopupConversationSortBinding {
        return PopupConversationSortBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
