/*
 * Each IM callback becomes one EventBus post and nothing is kept, so subscribers see events in the
 * order the IM delivers them. A new conversation and a changed one differ only by the
 * ConversationType they carry.
 */
package app.im.listener

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import event.ConversationEvent
import event.UnReadMessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Conversation changes from the IM (registered by ChatManager.init), posted for the conversation
 * list (ConversationEvent NEW / UPDATE / DELETE) and for the unread badge (UnReadMessageEvent).
 */
class ConversationChangeListener : V2TIMConversationListener() {

    override fun onNewConversation(conversationList: List<V2TIMConversation>) {
        EventBus.getDefault().post(ConversationEvent(ConversationEvent.ConversationType.NEW, conversationList))
    }

    override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
        EventBus.getDefault().post(ConversationEvent(ConversationEvent.ConversationType.UPDATE, conversationList))
    }

    override fun onConversationDeleted(conversationIDList: List<String>) {
        // Deletions carry only ids, so the conversation list is empty and the ids go in the third
        // argument.
        EventBus.getDefault().post(
            ConversationEvent(ConversationEvent.ConversationType.DELETE, emptyList(), conversationIDList)
        )
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        // toInt keeps only the low 32 bits of the Long count.
        EventBus.getDefault().post(UnReadMessageEvent(totalUnreadCount.toInt()))
    }
}
