/*
 * Carries a conversation list change: its kind, the conversations involved and optional IDs, empty
 * by default.
 */
package event

import com.tencent.imsdk.v2.V2TIMConversation

/**
 * 最近会话列表事件
 */
class ConversationEvent(val type: ConversationType,
                        val conversations: List<V2TIMConversation>,
                        val conversationId: List<String> = emptyList()) {

    enum class ConversationType {
        UPDATE,
        NEW,
        DELETE
    }
}
