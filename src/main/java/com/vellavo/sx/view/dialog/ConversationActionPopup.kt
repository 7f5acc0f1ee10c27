/*
 * Builds a bottom popup with three actions: clear every unread count, delete conversations, or
 * cancel. Each action closes the popup first, and the work runs only after its confirm dialog is
 * accepted. Deletion makes one pass over the first MAX_DELETE conversations the IM SDK lists and
 * sends one delete request per conversation. All results, errors included, are ignored.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PopupConversationActionBinding
import app.util.setNotFastClickListener
import app.util.showClearUnreadConfirm
import app.util.showDeleteAllMessagesConfirm
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 会话列表"更多"菜单：清除全部未读、删除全部消息（每次最多100个会话），各自先确认。
 */
class ConversationActionPopup(context: Context) : BaseBottomPopup<PopupConversationActionBinding>(context) {

    /**
     * Inflates the popup's layout into the parent the base class supplies.
     */
    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = PopupConversationActionBinding.inflate(layoutInflater, parent, attachToParent)

    override fun initPopup() {
        mBinding?.clearUnreadText.setNotFastClickListener {
            dismiss()
            context.showClearUnreadConfirm {
                // An empty conversation id with 0/0 clears the unread count of every conversation.
                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("", 0, 0, null)
            }
        }
        mBinding?.deleteAllText.setNotFastClickListener {
            dismiss()
            context.showDeleteAllMessagesConfirm {
                // Removes at most one fetched page of conversations per confirm; anything beyond
                // it needs another tap.
                deleteFirstConversations()
            }
        }
        mBinding?.cancelText.setNotFastClickListener {
            dismiss()
        }
    }

    private fun deleteFirstConversations() {
        // Starts at offset 0 and never asks for a following page, so only this first batch is
        // handled.
        V2TIMManager.getConversationManager().getConversationList(0, MAX_DELETE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    result?.conversationList?.forEach {
                        V2TIMManager.getConversationManager().deleteConversation(it.conversationID, object : V2TIMCallback {
                            override fun onSuccess() {}
                            override fun onError(code: Int, desc: String?) {}
                        })
                    }
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }

    companion object {
        /**
         * Page size of the single conversation fetch that deletion works on.
         */
        private const val MAX_DELETE = 100
    }
}
