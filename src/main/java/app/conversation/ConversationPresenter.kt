/*
 * Bridges ConversationListManager paging to the conversation view. loadConversations fetches the
 * next page and refreshConversations starts over. Each passes one callback that ends the refresh
 * and one that forwards the list together with its isRefresh and hasData flags. Every forward goes
 * through getView()?., so results that arrive with no attached view are dropped.
 */
package app.conversation

import app.session.ConversationListManager
import com.vellavo.photopicker.base.WeakViewPresenter
import com.tencent.imsdk.v2.V2TIMConversation

class ConversationPresenter : WeakViewPresenter<ConversationView>() {
    fun loadConversations() {
        ConversationListManager.loadMore(
            { notifyFinishRefresh() },
            { conversations, isRefresh, hasData ->
                notifyConversationsLoaded(conversations, isRefresh, hasData)
            }
        )
    }

    /**
     * Its callbacks reach the same view methods as loadConversations; any difference between the
     * two lies only in what ConversationListManager.refresh fetches.
     */
    fun refreshConversations() {
        ConversationListManager.refresh(
            { notifyRefreshComplete() },
            { conversations, isRefresh, hasData ->
                notifyConversationsUpdated(conversations, isRefresh, hasData)
            }
        )
    }

    private fun notifyFinishRefresh() {
        getView()?.finishRefresh()
    }

    private fun notifyConversationsLoaded(
        conversations: List<V2TIMConversation>,
        isRefresh: Boolean,
        hasData: Boolean
    ) {
        getView()?.showConversations(conversations, isRefresh, hasData)
    }

    private fun notifyRefreshComplete() {
        getView()?.finishRefresh()
    }

    private fun notifyConversationsUpdated(
        conversations: List<V2TIMConversation>,
        isRefresh: Boolean,
        hasData: Boolean
    ) {
        getView()?.showConversations(conversations, isRefresh, hasData)
    }
}
