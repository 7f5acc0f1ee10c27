/*
 * One object holds the paging cursor and request counter shared by every caller. refresh and
 * loadMore go through requestPage, and the caller passes loaded pages to onLoadComplete. IM pushes
 * go through insertNewConversations, refreshConversations and removeConversation. Every update
 * re-sorts the whole adapter list using the sort type read from AppPrefs at that moment.
 */
package app.session

import android.content.Context
import android.view.View
import app.conversation.ConversationAdapter
import app.util.logIm
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.vellavo.sx.view.dialog.IMConversationSortPopup
import event.ConversationSortChangedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The conversation list of the Messages tab: pages of IM conversations (refresh from the first page,
 * then load more from where the last page ended), kept in the adapter in the chosen order, and the
 * sort choice (default: pinned, then most recent; unread: pinned, then conversations with unread
 * messages, then most recent), stored in AppPrefs. Only one-to-one conversations are listed.
 */
object ConversationListManager {

    /**
     * Stored by ordinal, so DEFAULT is 0 and UNREAD is 1; reordering the constants changes what
     * saved choices mean.
     */
    enum class SortType {
        DEFAULT,
        UNREAD
    }

    /**
     * Conversations asked of the IM per request, counted before the one-to-one filter.
     */
    private const val PAGE_SIZE = 50
    private const val SORT_KEY = "conversation.sort"

    /** Where the next page starts; 0 again after a refresh. */
    private var nextSeq = 0L

    /** Answers of a request started before a later refresh are dropped. */
    private var requestVersion = 0

    /**
     * The first page. onLoaded gets the page, true (a refresh) and whether it was the last page;
     * onFinish runs instead when the IM request fails.
     */
    fun refresh(
        onFinish: () -> Unit,
        onLoaded: (list: List<V2TIMConversation>, isRefresh: Boolean, isLoadMoreEnd: Boolean) -> Unit
    ) {
        nextSeq = 0L
        requestPage(true, onFinish, onLoaded)
    }

    /** The page after the last one loaded; onLoaded gets false for isRefresh. */
    fun loadMore(
        onFinish: () -> Unit,
        onLoaded: (list: List<V2TIMConversation>, isRefresh: Boolean, isLoadMoreEnd: Boolean) -> Unit
    ) {
        requestPage(false, onFinish, onLoaded)
    }

    private fun requestPage(
        isRefresh: Boolean,
        onFinish: () -> Unit,
        onLoaded: (List<V2TIMConversation>, Boolean, Boolean) -> Unit
    ) {
        // Only a refresh bumps the counter. A loadMore started at version 3 and answered after a
        // refresh moved it to 4 is dropped, and neither callback runs.
        if (isRefresh) requestVersion++
        val version = requestVersion
        V2TIMManager.getConversationManager().getConversationList(
            nextSeq,
            PAGE_SIZE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    if (version != requestVersion) return
                    if (result == null) {
                        onFinish()
                        return
                    }
                    // The cursor moves past the whole page before filtering, so group
                    // conversations aren't fetched again, and a page may reach onLoaded with fewer
                    // than 50 or no rows.
                    nextSeq = result.nextSeq
                    val list = result.conversationList.filter { it.type == V2TIMConversation.V2TIM_C2C }
                    onLoaded(list, isRefresh, result.isFinished)
                }

                override fun onError(code: Int, desc: String?) {
                    logIm("拉取会话列表失败：$code, $desc")
                    if (version == requestVersion) onFinish()
                }
            }
        )
    }

    /**
     * Puts a loaded page into the adapter (a refresh replaces the list) in the current order, and
     * ends or completes the adapter's load more.
     */
    fun onLoadComplete(
        adapter: ConversationAdapter?,
        list: List<V2TIMConversation>,
        isRefresh: Boolean,
        isLoadMoreEnd: Boolean
    ) {
        adapter ?: return
        // A load-more page merges into the rows already shown, replacing any with the same
        // conversationID.
        val merged = if (isRefresh) list else merge(adapter.data, list)
        adapter.setList(sort(merged))
        // isLoadMoreEnd is the IM's isFinished flag, so the last page stops the list from asking
        // for more.
        if (isLoadMoreEnd) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /** Conversations that the IM reports as new; ones already listed are replaced. */
    fun insertNewConversations(adapter: ConversationAdapter?, list: List<V2TIMConversation>) {
        adapter ?: return
        if (list.isEmpty()) return
        adapter.setList(sort(merge(adapter.data, list)))
    }

    /** Conversations that the IM reports as changed (new message, unread count, pin...). */
    fun refreshConversations(adapter: ConversationAdapter?, list: List<V2TIMConversation>) {
        // Changed and new conversations share one path: merge replaces rows by conversationID, and
        // a changed pin or unread count moves the row in the re-sort.
        insertNewConversations(adapter, list)
    }

    /** Drops the conversation with this id ("c2c_" + user id, or the bare user id). */
    fun removeConversation(adapter: ConversationAdapter?, id: String?) {
        adapter ?: return
        if (id.isNullOrEmpty()) return
        // Either form matches, so both "c2c_42" and "42" find the conversation with user 42; an
        // unknown id changes nothing.
        val index = adapter.data.indexOfFirst { it.conversationID == id || it.userID == id }
        if (index >= 0) {
            adapter.removeAt(index)
        }
    }

    /** Opens the sort choice under anchor; a new choice is applied when it closes. */
    fun showSortPopup(context: Context?, anchor: View?) {
        context ?: return
        XPopup.Builder(context)
            .atView(anchor)
            .hasShadowBg(false)
            .asCustom(IMConversationSortPopup(context))
            .show()
    }

    fun getSortType(): SortType {
        // An unset key reads as 0, and getOrElse turns an out-of-range index, such as a stored 5,
        // into DEFAULT.
        val index = AppPrefs.getPrefixedIntOrNull(SORT_KEY) ?: 0
        return SortType.values().getOrElse(index) { SortType.DEFAULT }
    }

    /** Stores the choice and tells the list to reload in the new order. */
    fun setSortType(sortType: SortType) {
        AppPrefs.savePrefixedInt(SORT_KEY, sortType.ordinal)
        // The choice takes effect on the next sort, because sort reads it from AppPrefs each time.
        EventBus.getDefault().post(ConversationSortChangedEvent())
    }

    private fun merge(
        current: List<V2TIMConversation>,
        incoming: List<V2TIMConversation>
    ): List<V2TIMConversation> {
        // Current [A, B, C] and incoming [B', D] give [A, C, B', D]; sort then sets the final
        // order.
        val ids = incoming.map { it.conversationID }.toSet()
        return current.filter { it.conversationID !in ids } + incoming
    }

    private fun sort(list: List<V2TIMConversation>): List<V2TIMConversation> {
        // Pinned rows come first, then rows with unread messages in UNREAD mode only, then larger
        // orderKey. Pinned P (orderKey 5), unread U (3) and read R (9) sort as P, R, U by default
        // and P, U, R by unread.
        val byUnread = getSortType() == SortType.UNREAD
        return list.sortedWith(
            compareByDescending<V2TIMConversation> { it.isPinned }
                .thenByDescending { if (byUnread) it.unreadCount > 0 else false }
                .thenByDescending { it.orderKey }
        )
    }
}
