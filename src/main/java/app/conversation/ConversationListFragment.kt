/*
 * Shows the user's one-to-one chat conversations in a pull-to-refresh list with load-more paging,
 * plus a header badge driven by a browse count. ConversationPresenter fetches pages through
 * ConversationListManager and calls back either showConversations or finishRefresh. The fragment
 * then routes each result through postOnMain and hands the list and the adapter to
 * ConversationListManager to apply. EventBus events for new, updated, deleted or re-sorted
 * conversations, user updates and bans either patch the adapter in place or trigger a full reload.
 * Every list operation passes the adapter field along, so it must be set in onViewInit before the
 * first refresh.
 */
package app.conversation

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProfileScreenBinding
import app.session.AppPrefs
import app.session.ConversationListManager
import app.session.UserSession
import app.util.formatPiDanId as formatUserId
import app.util.noOpCallback
import app.util.postToMain as postOnMain
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setHidden
import chat.ChatManager
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.sx.ui.message.official.OfficialActivity
import com.vellavo.sx.ui.mine.look.LookMeActivity
import com.vellavo.sx.view.LoadMoreView
import com.vellavo.sx.view.MessageToastManager
import com.tencent.imsdk.v2.V2TIMConversation
import event.ConversationEvent
import event.ConversationSortChangedEvent
import event.CountHolder
import event.ModifyEvent
import event.NameHolder
import event.RefreshUnreadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConversationListFragment :
    BaseFragment<ConversationView, ConversationPresenter, ProfileScreenBinding>(true),
    ConversationView {

    /**
     * Created once in onViewInit and null until then; each ConversationListManager call receives
     * it as it stands.
     */
    private var mConversationAdapter: ConversationAdapter? = null

    override fun bindLayout(inflater: LayoutInflater): ProfileScreenBinding = ProfileScreenBinding.inflate(inflater)

    override fun bindPresenter(): ConversationPresenter = ConversationPresenter()

    /**
     * The presenter calls this through its first callback for both loading and refreshing; it ends
     * the pull-to-refresh spinner and also puts the load-more footer into its failed state.
     */
    override fun finishRefresh() {
        postOnMain { resetRefreshState() }
    }

    private fun resetRefreshState() {
        binding?.refreshLayout?.finishRefresh()
        mConversationAdapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Removes only the conversation identified by event.name from the adapter, without reloading
     * the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationDeletedEvent(event: NameHolder) {
        postOnMain { deleteConversation(event) }
    }

    private fun deleteConversation(event: NameHolder) {
        ConversationListManager.removeConversation(
            mConversationAdapter,
            event.name
        )
    }

    private fun updateConversations(conversations: List<V2TIMConversation>) {
        ConversationListManager.refreshConversations(mConversationAdapter, conversations)
    }

    private fun addConversations(conversations: List<V2TIMConversation>) {
        ConversationListManager.insertNewConversations(mConversationAdapter, conversations)
    }

    override fun showConversations(
        conversations: List<V2TIMConversation>,
        isRefresh: Boolean,
        hasData: Boolean
    ) {
        postOnMain { onConversationsLoaded(conversations, isRefresh, hasData) }
    }

    /**
     * Order matters here: ConversationListManager applies the page to the adapter first, so the
     * emptiness check afterwards sees the new data. Only a refresh that leaves at least one row
     * scrolls back to position 0; a load-more page keeps the current scroll position.
     */
    private fun onConversationsLoaded(
        conversations: List<V2TIMConversation>,
        isRefresh: Boolean,
        hasData: Boolean
    ) {
        binding?.refreshLayout?.finishRefresh()
        ConversationListManager.onLoadComplete(
            mConversationAdapter,
            conversations,
            isRefresh,
            hasData
        )
        if (isRefresh && mConversationAdapter?.data?.isNotEmpty() == true) {
            postOnMain { scrollToTop() }
        }
    }


    private fun scrollToTop() {
        binding?.listView?.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationEvent(event: ConversationEvent) {
        // 单个且没有最后一条消息的会话不处理
        if (event.conversations.size != 1 || event.conversations.get(0).lastMessage != null) {

            // Only C2C conversations reach the adapter; conversations of any other type in the
            // event are dropped here.
            val conversations = event.conversations.filter {
                it.type == V2TIMConversation.V2TIM_C2C
            }
            when (event.type) {
                ConversationEvent.ConversationType.NEW -> {
                    postOnMain { addConversations(conversations) }
                }

                ConversationEvent.ConversationType.UPDATE -> {
                    postOnMain { updateConversations(conversations) }
                }

                // Deletions are not applied row by row: the whole list is reloaded through the
                // presenter, and this branch runs directly rather than through postOnMain.
                ConversationEvent.ConversationType.DELETE -> {
                    noOpCallback("有会话删除：" + conversations.size)
                    presenter?.refreshConversations()
                }
            }
        }
    }

    /**
     * A change in sort order is handled by a full reload rather than by reordering rows in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationSortChangedEvent(event: ConversationSortChangedEvent) {
        presenter?.refreshConversations()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: ModifyEvent) {
        postOnMain { handleUserUpdate(event) }
    }

    /**
     * Only UPDATE events touch the badge. The count is the user's browsedNum minus the value
     * stored under last.look.num, each defaulting to 0, so 12 and 9 give 3.
     */
    private fun handleUserUpdate(event: ModifyEvent) {
        if (event.type == ModifyEvent.ModifyType.UPDATE) {
            val browsedNum = UserSession.user?.browsedNum ?: 0
            val lastLookNum = AppPrefs.getPrefixedIntOrNull("last.look.num") ?: 0
            updateUnreadBadge(browsedNum - lastLookNum)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserBanUpdateEvent(event: CountHolder) {
        postOnMain { handleUserBan(event) }
    }

    private fun handleUserBan(event: CountHolder) {
        // The ban event carries a numeric count that formatUserId turns into the id passed to
        // ChatManager.deleteConversationSilently.
        val userId = event.count.formatUserId()
        ChatManager.deleteConversationSilently(userId)
    }

    private fun loadMore() {
        presenter?.loadConversations()
    }

    /**
     * Pull-to-refresh reloads from the start and also posts RefreshUnreadEvent so that other
     * subscribers can recompute their unread counts.
     */
    private fun onRefresh() {
        presenter?.refreshConversations()
        EventBus.getDefault().post(RefreshUnreadEvent())
    }

    /**
     * Message toasts are cleared and stopped while this list is in the foreground, and started
     * again when it pauses.
     */
    override fun onPause() {
        super.onPause()
        MessageToastManager.start()
    }

    override fun onResume() {
        super.onResume()
        MessageToastManager.clearAndStop()
    }

    /**
     * The adapter is built and stored before the listeners are attached and before the first
     * refreshConversations, because every result path passes mConversationAdapter along and would
     * otherwise hand over null.
     */
    override fun onViewInit() {
        binding?.bioText?.text = getString(R.string.status_label, "示例")
        binding?.listView?.layoutManager = LinearLayoutManager(context)
        binding?.listView?.adapter = ConversationAdapter().also { mConversationAdapter = it }
        mConversationAdapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        mConversationAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        binding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        presenter?.refreshConversations()
        // The initial badge uses the same browsedNum minus last.look.num difference as
        // handleUserUpdate.
        val browsedNum = UserSession.user?.browsedNum ?: 0
        val lastLookNum = AppPrefs.getPrefixedIntOrNull("last.look.num") ?: 0
        updateUnreadBadge(browsedNum - lastLookNum)

        binding?.headerLayout?.setNotFastClickListener { openLookMe() }
        binding?.bottomLayout?.setNotFastClickListener { openOfficial() }
    }

    private fun openLookMe() {
        LookMeActivity.start(context)
        updateUnreadBadge(0)
    }

    private fun openOfficial() {
        OfficialActivity.start(context)
    }

    /**
     * The count only decides whether the divider is visible; the title always shows the user's
     * total browsedNum, capped as 99+. For example, browsedNum 150 with a stored 20 gives 130, so
     * the divider shows and the title reads 99+. With browsedNum 5 and a stored 5 the count is 0,
     * so the divider hides and the title reads 5. With no user, the title is left unchanged.
     */
    private fun updateUnreadBadge(count: Int) {
        if (count > 0) {
            binding?.divider?.let { it.setVisible() }
        } else {
            binding?.divider?.let { it.setHidden() }
        }
        UserSession.user?.let {
            binding?.titleText?.text = if ((it.browsedNum ?: 0) > 99) "99+" else "${it.browsedNum ?: 0}"
        }
    }

    companion object {
        fun create(): ConversationListFragment = ConversationListFragment()
    }
}
