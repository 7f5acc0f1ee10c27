package app.session

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.vellavo.sx.view.dialog.IMConversationSortPopup
import event.ConversationSortChangedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The conversation list's data: pages of the IM conversation list (one-to-one chats only), kept in
 * the list adapter in the chosen sort order (pinned first, then the newest; or unread first).
 */
object ConversationListManager {

    enum class SortType {
        DEFAULT,
        UNREAD
    }

    private const val PAGE_SIZE = 50

    private var sortType = SortType.DEFAULT
    private var nextSeq = 0L
    private var finished = false

    fun getSortType(): SortType = sortType

    /** A new sort order; the list reloads on the posted event. */
    fun setSortType(type: SortType) {
        sortType = type
        EventBus.getDefault().post(ConversationSortChangedEvent())
    }

    fun showSortPopup(context: Context?, anchor: View?) {
        val ctx = context ?: return
        XPopup.Builder(ctx).atView(anchor).asCustom(IMConversationSortPopup(ctx)).show()
    }

    /** The first page again: [onLoaded] gets it with isRefresh true, [onFinish] runs on an error. */
    fun refresh(onFinish: () -> Unit, onLoaded: (List<V2TIMConversation>, Boolean, Boolean) -> Unit) {
        nextSeq = 0L
        finished = false
        load(true, onFinish, onLoaded)
    }

    /** The next page (the first one when nothing is loaded yet); hasData is false after the last. */
    fun loadMore(onFinish: () -> Unit, onLoaded: (List<V2TIMConversation>, Boolean, Boolean) -> Unit) {
        if (finished) {
            onLoaded(emptyList(), false, false)
            return
        }
        load(nextSeq == 0L, onFinish, onLoaded)
    }

    private fun load(
        isRefresh: Boolean,
        onFinish: () -> Unit,
        onLoaded: (List<V2TIMConversation>, Boolean, Boolean) -> Unit
    ) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    nextSeq = result.nextSeq
                    finished = result.isFinished
                    val page = result.conversationList.filter { it.type == V2TIMConversation.V2TIM_C2C }
                    onLoaded(sorted(page), isRefresh, !result.isFinished)
                }

                override fun onError(code: Int, desc: String?) {
                    onFinish()
                }
            })
    }

    /** Puts a loaded page into the adapter: a refresh replaces the list, a later page is added. */
    fun onLoadComplete(
        adapter: BaseQuickAdapter<V2TIMConversation, *>?,
        conversations: List<V2TIMConversation>,
        isRefresh: Boolean,
        hasData: Boolean
    ) {
        adapter ?: return
        if (isRefresh) {
            adapter.setList(conversations)
        } else {
            val known = adapter.data.map { it.conversationID }.toSet()
            adapter.addData(conversations.filter { it.conversationID !in known })
        }
        (adapter as? LoadMoreModule)?.let {
            if (hasData) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /** Conversations that were new to IM: added, or updated when the list has them already. */
    fun insertNewConversations(adapter: BaseQuickAdapter<V2TIMConversation, *>?, conversations: List<V2TIMConversation>) {
        refreshConversations(adapter, conversations)
    }

    /** Conversations IM reported as changed: each replaces its old entry (or is added), re-sorted. */
    fun refreshConversations(adapter: BaseQuickAdapter<V2TIMConversation, *>?, conversations: List<V2TIMConversation>) {
        adapter ?: return
        val byId = conversations.associateBy { it.conversationID }
        val merged = adapter.data.map { byId[it.conversationID] ?: it }.toMutableList()
        val known = merged.map { it.conversationID }.toSet()
        merged.addAll(conversations.filter { it.conversationID !in known })
        adapter.setList(sorted(merged))
    }

    /** Removes the conversation [id] (a conversation id or the peer's user id) from the list. */
    fun removeConversation(adapter: BaseQuickAdapter<V2TIMConversation, *>?, id: String?) {
        adapter ?: return
        if (id.isNullOrBlank()) return
        val index = adapter.data.indexOfFirst { it.conversationID == id || it.userID == id }
        if (index >= 0) adapter.removeAt(index)
    }

    private fun sorted(conversations: List<V2TIMConversation>): List<V2TIMConversation> {
        val byDefault = compareByDescending<V2TIMConversation> { it.isPinned }.thenByDescending { it.orderKey }
        return when (sortType) {
            SortType.DEFAULT -> conversations.sortedWith(byDefault)
            SortType.UNREAD -> conversations.sortedWith(
                compareByDescending<V2TIMConversation> { it.unreadCount > 0 }.then(byDefault)
            )
        }
    }
}
