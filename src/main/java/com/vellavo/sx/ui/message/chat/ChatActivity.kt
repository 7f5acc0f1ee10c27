/*
 * Runs a one-to-one chat screen. It reads the partner's user id from the launching intent and asks
 * the presenter for that user's profile, intimacy status, message history and quick-reply phrases.
 * The ChatView callbacks then fill the header, list and input area with the results. Outgoing
 * messages pass through sendMessage, which applies the limit-chat check before handing off to the
 * presenter; the presenter reports sending, sent, failed and deleted states back into the adapter.
 * Main-thread EventBus subscribers keep the screen in step with new messages, read receipts,
 * revokes, intimacy changes, bans and blocks. One mode field, read by the touch, focus and
 * keyboard listeners, switches the input area between keyboard, emoji panel and collapsed.
 */
package com.vellavo.sx.ui.message.chat

import chat.ChatManager
import android.content.ClipData
import android.content.ClipboardManager
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import app.binding.HomeScreenBinding
import app.chat.ChatPresenter
import app.chat.ChatView
import app.chat.QuickReplyAdapter
import app.session.AppPrefs
import app.audio.chat.CallManager
import app.session.NotificationHelper
import app.session.UserSession
import app.util.*
import app.util.setHidden as hideView
import app.util.postToMain as repost
import app.util.logDebug as logKeyboard
import app.util.logDebug
import app.util.checkActivityPermission as showPermissionRationale
import app.util.showPersonCertificationPopup as showVerifyDialog
import app.util.startCallWithUser as dialCall
import app.util.loadAvatarImage as loadAvatar
import app.util.toast.*
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.chat.entity.ChatPrice
import com.vellavo.chat.entity.Intimacy
import com.vellavo.chat.entity.RemindItem
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.http.ApiException
import com.vellavo.sx.ui.ChatPopMenus
import com.vellavo.sx.ui.VideoExplorerActivity
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.ui.mine.setting.report.ReportActivity
import com.vellavo.sx.view.LoadMoreChatView
import com.vellavo.sx.view.TextHeaderItem
import com.vellavo.sx.view.dialog.ReportGroupView
import com.vellavo.sx.view.dialog.gift.GiftSheetDialog
import com.vellavo.sx.view.emoji.MFaceFragment
import com.vellavo.sx.view.user.UserCardView
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import event.BlockEvent
import event.CallEndedEvent
import event.CountHolder
import event.IdHolder
import event.ItemIdHolder
import event.MatchEvent
import event.ModifyEvent
import event.RevokeEvent
import event.ThumbState
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import android.annotation.SuppressLint
import androidx.core.view.isGone
import android.widget.Toast

/**
 * 聊天页面
 */
class ChatActivity : BasePhotoPickerActivity<ChatView, ChatPresenter, HomeScreenBinding>(true),
    ChatView, ChatAdapter.ChatListener {
    /**
     * Stays null until onUserInfoLoaded or onDataLoaded runs. Until then sendMessage and startCall
     * return early, and tencentId and chatUserId fall back to "" and 0.
     */
    private var chatUser: UserInfo? = null
    /**
     * Set only by onStatusChanged. While it is null, startCall asks the presenter to load status
     * instead of dialing.
     */
    private var intimacy: Intimacy? = null
    /**
     * Built from the user's word, voice and video prices, but only textPrice is passed on by
     * sendMessage.
     */
    private var prices: ChatPrice? = null
    /**
     * Last measured keyboard height, persisted under "keyboard.h". A stored 0 tells onViewInit
     * that no height has been measured yet.
     */
    private var keyboardHeight = 0
    /**
     * Set when a message for this conversation arrives and cleared by markRead. onResume marks the
     * conversation read only while it is set.
     */
    private var needRefresh = false
    private var userId: Int? = null
    private var avatar: String? = null
    /**
     * Read from the "flag" extra and reset to false after the first history page is handled.
     */
    private var fromNotification = false
    private lateinit var userCardView: UserCardView
    /**
     * Line count of the input box when it was last checked, so a scroll happens only when the
     * number of lines changes.
     */
    private var lastLineCount = 0
    private val messageAdapter by lazy { ChatAdapter() }
    private val phraseAdapter by lazy { QuickReplyAdapter() }

    // 输入状态: 1 键盘输入, 4 表情面板, 10 全部收起
    private var inputMode = 10

    /**
     * Mode 1 only raises the keyboard; the focus listener is what hides the bottom frame. Mode 4
     * shows the bottom frame before hiding the keyboard, so the emoji panel (sized by
     * setButtonPadding) takes the keyboard's place. Any other value only stores the mode.
     */
    private fun setInputMode(mode: Int) {
        inputMode = mode
        when (mode) {
            1 -> mBinding?.inputText?.showKeyboard()
            4 -> {
                mBinding?.bottomFrame?.setVisible()
                mBinding?.inputText?.hideKeyboard()
                scrollToBottom()
            }

            10 -> {
                mBinding?.bottomFrame?.hideView()
                mBinding?.inputText?.hideKeyboard()
            }
        }
    }

    /**
     * Created with the activity. onViewInit adds it to fragment_container and binds it to the
     * input box.
     */
    private val faceFragment = MFaceFragment()

    /**
     * 发送消息
     *
     * @param msgType 消息类型
     * @param content 消息内容
     */
    private fun sendMessage(
        msgType: Int,
        content: String = "",
        arg1: Int = 0,
        arg2: Int = 0,
        isPhrase: Boolean = false,
        uri: Uri? = null
    ) {

        // Sends made before the profile loads, including quick replies and emoji, are dropped
        // here.
        if (chatUser == null) return

        // The unlock dialog blocks only female users; everyone else goes on to send when limit
        // chat is set.
        if (chatUser!!.isLimitChat == true) {
            if (UserSession.isFemale()) {
                showUnlockDialog()
                return
            }
        }
        // Every message type is sent with the text price and chatUser's sender. The presenter
        // answers through onMessageSending, onMessageSent and onMessageSendFailed.
        presenter?.sendContentMessage(
            userId,
            msgType,
            content,
            arg1,
            arg2,
            isPhrase,
            uri,
            prices?.textPrice,
            chatUser?.sender
        )
    }

    /**
     * Clears needRefresh and the unread count of the conversation keyed by tencentId. It runs
     * after every history page, on resume when needRefresh is set, and for each new message while
     * the screen is visible.
     */
    private fun markRead(fromNotify: Boolean) {
        needRefresh = false
        ChatManager.cleanUnreadMessages(tencentId)
    }

    private val tencentId: String
        get() = chatUser?.tencentId ?: ("")
    private val chatUserId: Int
        get() = this.chatUser?.id ?: (0)

    /**
     * Wires the click, focus, text and keyboard listeners. onViewInit calls it once, after the
     * adapter and emoji fragment are set up.
     */
    private fun initListeners() {

        mBinding?.let {
            it.avatarImage.setNotFastClickListener {
                showReportDialog()
            }

            it.backButton.setNotFastClickListener {
                finish()
            }

            it.refreshLayout
                .setOnRefreshListener {
                    onLoadMore()
                }

            it.titleText.text = getRandomTip()
            it.shareIcon.setNotFastClickListener {
                hideMorePanel()
            }

            it.coverImage.setNotFastClickListener {
                setInputMode(4)
            }
        }

        mBinding?.let {
            val inputView = it.inputText
            // Gaining focus hides the bottom frame so the keyboard replaces the emoji panel.
            // Losing focus hides it too, except in mode 4, where the emoji panel must stay open
            // after coverImage switched to it.
            inputView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mBinding?.bottomFrame?.hideView()
                } else {
                    if (inputMode != 4) {
                        mBinding?.bottomFrame?.hideView()
                    }
                }
            }
        }

        /**
         * 输入框监听
         */
        mBinding?.inputText?.textChangedListener {
            // Non-blank text shows the send button (countText) and makes coverImage INVISIBLE,
            // which keeps its space. Text such as "  " counts as blank, so it leaves the send
            // button hidden.
            onTextChanged { c, _, _, _ ->
                mBinding?.countText?.visibility =
                    if (c != null && !c.isBlank()) View.VISIBLE else View.GONE
                mBinding?.coverImage?.visibility =
                    if (c != null && !c.isBlank()) View.INVISIBLE else View.VISIBLE
            }
            afterTextChanged {
                // The line count is read after a repost because layout has not yet caught up
                // inside afterTextChanged. Growing from 1 to 2 lines triggers a scroll, so the
                // last message stays visible above the taller input.
                repost {
                    val newCount = mBinding?.inputText?.lineCount ?: 0
                    if (lastLineCount != newCount) {
                        lastLineCount = newCount
                        scrollToBottom()
                    }
                }
            }
        }

        mBinding?.countText?.setNotFastClickListener {
            this@ChatActivity.sendTextMessage()
        }

        mBinding?.moreIcon?.setNotFastClickListener {
            // The recorder's file path and duration become the content and arg1 of a type 3
            // message.
            showPermissionRationale(2, "录制音频需要你的麦克风权限") {
                this@ChatActivity.showAudioRecordView { path, duration ->
                    this@ChatActivity.sendMessage(3, path, duration)
                }
            }
        }

        mBinding?.searchIcon?.setNotFastClickListener {
            // Both pickers use the request code that onPicked filters on, so the two numbers must
            // stay equal.
            if (isSpecialStatus(userId)) {
                launchPhotoPickerImage(52012)
            } else {
                launchSingleImagePicker(52012)
            }
        }

        mBinding?.blurTarget?.setNotFastClickListener {
            this@ChatActivity.startCall(true)
        }

        mBinding?.favoriteIcon?.setNotFastClickListener {
            this@ChatActivity.onGiftClick()
        }

        mBinding?.dividerView?.setNotFastClickListener {
            // Posts chatUserId, which is 0 if the profile has not loaded yet.
            EventBus.getDefault().post(IdHolder(chatUserId))
        }

        // The first callback gets the measured keyboard height and the second gets visibility
        // changes. When the keyboard hides in mode 1, clearing focus lets the focus listener hide
        // the bottom frame; in mode 4 the emoji panel is left open.
        addKeyboardListener(
            { h ->
                logKeyboard(this@ChatActivity, ("键盘高${h}"))
                setButtonPadding(h)
            },
            { state, height ->
                when (state) {
                    View.VISIBLE -> {
                        setInputMode(1)
                        scrollToBottom()
                    }

                    View.GONE -> {
                        if (inputMode == 1) {
                            mBinding?.inputText?.clearFocus()
                        }
                    }
                }
            })
    }

    /**
     * Writes only when the height changes. For example, going from 0 to 820 saves 820 and sets the
     * bottom frame to 820 px, and a repeated 820 does nothing.
     */
    private fun setButtonPadding(h: Int) {
        if (keyboardHeight != (h)) {
            AppPrefs.savePrefixedInt("keyboard.h", h)
            keyboardHeight = (h)

            val params = mBinding?.bottomFrame?.layoutParams
            if (params != null) {
                params.height = h
                mBinding?.bottomFrame?.layoutParams = params
            }
        }
    }

    /**
     * Checks run in order: collapse the input, require a loaded user, require no ongoing call,
     * apply the female limit-chat and verification gates, then use intimacy. With showSheet set,
     * the media-choice sheet opens without the canCall check; otherwise canCall is checked and
     * then a voice or video call is dialed.
     */
    private fun startCall(showSheet: Boolean, isVideo: Boolean = false) {
        setInputMode(10)
        val user = chatUser ?: return
        if (!CallManager.isIdle) {
            showToastMessage(this@ChatActivity, "您正在通话中,当前功能不可用", Toast.LENGTH_LONG)
            return
        }
        if (chatUser?.isLimitChat == true && UserSession.isFemale()) {
            showUnlockDialog()
            return
        }
        if (UserSession.isFemale() && !UserSession.isVerified()) {
            showVerifyDialog(this@ChatActivity)
            return
        }
        val currentIntimacy = intimacy
        if (currentIntimacy != null) {
            if (showSheet) {
                this@ChatActivity.showMediaChatChoose(user, currentIntimacy)
                return
            }
            if (!currentIntimacy.canCall()) {
                this@ChatActivity.showCallIntimacyNotEnough(currentIntimacy.intimacyThreshold)
                return
            }
            dialCall(this@ChatActivity, user, isVideo)
            return
        }
        // onStatusChanged clicks blurTarget when its flag is false, which calls startCall(true)
        // again now that intimacy is set.
        presenter?.loadStatus(userId ?: 0, false)
    }

    /**
     * The adapter keeps the oldest message first, so the first item is the anchor for the older
     * page. An empty list passes null, the same anchor the initial load uses.
     */
    private fun onLoadMore() {
        presenter?.loadHistory(
            this.tencentId, messageAdapter.data.firstOrNull()
        )
    }

    /**
     * The input is cleared right after the hand-off, whether or not sendMessage went ahead.
     */
    private fun sendTextMessage() {
        this@ChatActivity.sendMessage(
            1, mBinding?.inputText?.text?.toString() ?: "", 0, 0, false, null
        )

        mBinding?.inputText?.setText(null)
    }

    private fun hideMorePanel() {
        mBinding?.morePanel?.hideView()
    }

    private fun showReportDialog() {
        // The handler matches the chosen option by comparing its text with the same two string
        // resources.
        ReportGroupView(
            this@ChatActivity, listOf(
                getString(R.string.menu_remove_hag), getString(R.string.menu_report)
            )
        ) { s: String -> this@ChatActivity.onReportOptionSelected(s) }.show()
    }

    private fun onReportOptionSelected(it: String) {
        if (it == getString(R.string.menu_remove_hag)) {
            val remindItem = RemindItem(
                getString(R.string.blacklist_confirmation_text)
            )
            // On confirm, checkUserStatus receives the partner's id and tencentId, with 0 and ""
            // as fallbacks.
            showRemindDialog(remindItem) {
                val chatPresenter = presenter
                if (chatPresenter != null) {
                    val id = this.chatUser?.id ?: (0)
                    val tencentId = this.chatUser?.tencentId ?: ("")
                    chatPresenter.checkUserStatus(id, tencentId)
                }
            }
        } else if (it == getString(R.string.menu_report)) {
            ReportActivity.start(this@ChatActivity, chatUser?.id ?: (0))
        }
    }

    /**
     * For special-status partners it hides the online, avatar, intimacy and phrase views.
     * isStatusFour hides only toolGroup; other special statuses hide toolLayout and the whole
     * inputLayout. Status (flag true) and user info are then requested for every partner.
     */
    private fun updateChatView() {
        val uid = userId
        if (uid != null && isSpecialStatus(uid)) {
            mBinding?.onlineView?.hideView()

            mBinding?.avatarImage?.hideView()

            mBinding?.sweetIcon?.hideView()

            mBinding?.sweetText?.hideView()

            if (!isStatusFour(uid)) {
                mBinding?.toolLayout?.hideView()
            }
            if (isStatusFour(uid)) {
                mBinding?.let { it.toolGroup.isGone = true }
            } else {
                mBinding?.inputLayout?.hideView()
            }
            mBinding?.phraseRecycler?.hideView()
        }

        presenter?.loadStatus(userId ?: 0, true)
        presenter?.loadUserInfo(userId ?: 0)
    }

    /**
     * Only prices and chatUser are set here; the header, nickname and history come from
     * onDataLoaded.
     */
    override fun onUserInfoLoaded(user: UserInfo) {
        prices = ChatPrice(user.wordPrice, user.voicePrice, user.videoPrice)
        chatUser = user
    }

    /**
     * Special-status partners get no card. Tapping the card opens the profile and closes this
     * chat.
     */
    private fun showUserCard(user: UserInfo) {
        val uid = userId
        if (uid != null && isSpecialStatus(uid)) {
            return
        }

        removeHeaderAndRefresh()
        userCardView = UserCardView(this@ChatActivity)
        userCardView.setUser(user,
            object : UserCardView.UserCardClickEvent {
                override fun onCardClick() {
                    UserActivity.start(
                        this@ChatActivity, user.id
                    )
                    finish()
                }

                override fun onPlayFriendsVoice(
                    fv: Boolean, voiceURL: String?, voiceMark: ImageView?
                ) {
                    presenter?.toggleVoice(this@ChatActivity, true, voiceURL, voiceMark)
                }

                override fun onStopFriendsVoice(
                    flag: Boolean, link: String?, img: ImageView?
                ) {
                    presenter?.toggleVoice(this@ChatActivity, false, null, null)
                }
            })
        messageAdapter.setHeaderView(userCardView)
    }

    /**
     * Removing every header first leaves a single card when onDataLoaded runs again, for example
     * after onNewIntent.
     */
    private fun removeHeaderAndRefresh() {
        messageAdapter.removeAllHeaderView()
        messageAdapter.notifyDataSetChanged()
    }

    /**
     * Waits for the recycler's queue and then queues once more through repost, so the scroll
     * happens after newly added rows are laid out.
     */
    private fun scrollToBottom() {
        mBinding?.let {
            it.messageRecycler.post {
                postScrollToBottom()
            }
        }
    }

    private fun postScrollToBottom() {
        repost {
            scrollRecyclerToEnd()
        }
    }

    /**
     * The position counts header rows. With 1 header and 10 messages it is 1 + 10 - 1 = 10, the
     * last row. An empty list skips the scroll.
     */
    private fun scrollRecyclerToEnd() {
        if (messageAdapter.data.size > 0) {
            mBinding?.let {
                it.messageRecycler.scrollToPosition(messageAdapter.headerLayoutCount + messageAdapter.data.size - 1)
            }
        }
    }

    /**
     * Hides the keyboard and, 500 ms later, shows the chat tip through scheduleShowKeyboard. It
     * does nothing once the activity is destroyed.
     */
    private fun showKeyboardDelayed() {

        repost {
            if (this@ChatActivity.isDestroyed) return@repost
            mBinding?.inputText?.hideKeyboard()
            mBinding?.let {
                it.messageRecycler.postDelayed({
                    scheduleShowKeyboard()
                }, 500)
            }
        }
    }

    private fun scheduleShowKeyboard() {
        repost {
            this@ChatActivity.showChatTip()
        }
    }

    /**
     * Used for send failures. It asks the adapter to refresh the existing row and does not add
     * one.
     */
    private fun appendMessage(message: V2TIMMessage?) {
        messageAdapter.notifyMessageChanged(message)
    }

    private fun resetInput() {
        resetHeader()
    }

    /**
     * Clears the input text and the line counter; onNewIntent runs it.
     */
    private fun resetHeader() {
        lastLineCount = 0
        mBinding?.inputText?.setText("")
    }

    private fun finishOnBanned() {
        finish()
    }

    private fun finishOnBlack() {
        finish()
    }

    /**
     * Posts CountHolder with the banned user's id before closing.
     */
    private fun blockUser(user: UserInfo) {
        EventBus.getDefault().post(CountHolder(user.id))
        finish()
    }

    override fun playVideo(path: String) {
        VideoExplorerActivity.start(this@ChatActivity, 1, path)
    }

    override fun onBlacklistLoaded(list: List<String>) {
        phraseAdapter.setList(list)
    }

    override fun bindLayout(): HomeScreenBinding {
        return HomeScreenBinding.inflate(this.layoutInflater)
    }

    override fun bindPresenter(): ChatPresenter? {
        return ChatPresenter()
    }

    override fun onGiftClick() {

        // Same female limit-chat gate as sendMessage. mineIsEarn is true whenever
        // UserSession.userId differs from chatUser.sender, including when chatUser is null.
        if (chatUser?.isLimitChat == true) {
            if (UserSession.isFemale()) {
                showUnlockDialog()
                return
            }
        }
        val giftDialog = GiftSheetDialog(
            this@ChatActivity, this.chatUser, mineIsEarn = !((UserSession.userId == chatUser?.sender))
        )
        giftDialog.show()
    }

    override fun onMessageSending(message: V2TIMMessage) {
        // The message is shown at once; its later state arrives through onMessageSent or
        // onMessageSendFailed.
        messageAdapter.addData(message)
        scrollToBottom()
    }

    override fun onVideoCall() {
        startCall(false, true)
    }

    /**
     * 拉取历史消息
     */
    override fun onHistoryLoaded(
        messageList: List<V2TIMMessage>,
        isLoadMore: Boolean
    ) {
        // An empty page disables pull-to-refresh, so loading older messages stops at the oldest
        // page. A later non-empty page enables it again.
        mBinding?.refreshLayout?.isEnabled = messageList.isNotEmpty()
        repost {
            this@ChatActivity.handleMessageList(messageList, isLoadMore)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A press inside the message list while the keyboard or emoji panel is open collapses the
        // input; the event is still passed on.
        if (event != null && event.action == MotionEvent.ACTION_DOWN && isTouchInMessageList(currentFocus, event)) {
            setInputMode(10)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onVoiceCall() {
        startCall(false, false)
    }

    override fun onMessageLongClick(item: V2TIMMessage, view: View) {
        super.onMessageLongClick(item, view)
        showMessageMenu(item, view)
    }

    // 按下点落在消息列表范围内时返回 true
    fun isTouchInMessageList(view: View?, event: MotionEvent): Boolean {
        // Only modes 1 and 4 count; when nothing is open, touches never collapse the input.
        if (inputMode != 1 && inputMode != 4) {
            return false
        }
        // Window coordinates are compared with the event's x and y, and the edges are excluded.
        // For a list at (0, 200) that is 1000 px tall, y = 1199 is inside and y = 1200 is not.
        val location = intArrayOf(0, 0)
        mBinding?.messageRecycler?.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = (mBinding?.messageRecycler?.height ?: 0) + top
        val width = mBinding?.messageRecycler?.width ?: 0
        return event.x > left && event.x < width + left && event.y > top && event.y < bottom
    }

    private fun showMessageMenu(item: V2TIMMessage?, itemView: View?) {

        if (item != null) {
            // Only text messages get the copy/delete popup. A delete goes to the presenter, which
            // answers through onMessageDeleted.
            if (!isTextMessage(item)) {
                return
            }
            val chatPopMenus = ChatPopMenus(this@ChatActivity)
            chatPopMenus.setOnOperateListener(object : ChatPopMenus.OnOperateListener {
                override fun onTopClick() {
                    (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, item.textElem.text))
                    showToastMessageDefault(this, "复制成功")
                }

                override fun onBottomClick() {
                    presenter?.deleteMessage(item)
                }
            })
            // The popup is anchored to the pressed row and receives the list's top on screen.
            val location = IntArray(2)
            mBinding?.messageRecycler?.getLocationOnScreen(location)
            chatPopMenus.show(itemView ?: return, location[1])
        }
    }

    override fun onStatusChanged(intimacy: Intimacy, flag: Boolean) {

        // Stores intimacy for startCall and the sweet text. The sweet views show only for
        // non-special partners.
        this.intimacy = intimacy
        val uid = userId
        if (uid != null && isSpecialStatus(uid)) {
            mBinding?.sweetIcon?.hideView()

            mBinding?.sweetText?.hideView()
        } else {
            mBinding?.sweetIcon?.setVisible()

            mBinding?.sweetText?.setVisible()

            mBinding?.sweetText?.text = this.intimacy?.getSweetStr()
        }

        // A false flag restarts the call flow through blurTarget's click listener.
        if (!flag) {
            mBinding?.blurTarget?.performClick()
        }
    }

    override fun getStatusNeedPaddingViews(): Array<View?>? {
        return arrayOf(mBinding?.titleBar)
    }

    override fun inviteVerify(i: Int) {
        this.presenter?.inviteUser(i)
    }

    override fun headClick(itemView: View) {

        // Opens the profile of chatUserId, which is 0 before the profile loads, then closes the
        // chat.
        UserActivity.start(this, chatUserId)
        finish()
    }

    override fun stopVoice() {
        presenter?.toggleVoice(this, false, null, null)
    }

    override fun needAdjustResize(): Boolean {
        return true
    }

    override fun needDispatchTouchEvent(): Boolean {
        return (false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackedEvent(event: ItemIdHolder) {
        // Closes only when the user who blocked is this chat's partner.
        if (event.itemId == chatUserId) {
            showToastMessageDefault(this@ChatActivity, "用户已把你拉入黑名单")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //双方添加好友
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchEvent(event: MatchEvent) {
        // A match for this partner marks them as a friend. No match together with ended closes the
        // chat.
        if ((chatUserId == event.userId) && event.matched) {
            chatUser?.friend = true
        }

        if ((chatUserId == event.userId) && event.matched.not() && event.ended) {

            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageIsRead(it: List<V2TIMMessageReceipt>) {
        repost {
            // Only receipts whose userID equals this conversation's tencentId refresh the read
            // states; all others are ignored.
            it.firstOrNull {
                tencentId == it.userID
            } ?: return@repost
            this@ChatActivity.messageAdapter.updateReadStatus()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same validation as onViewInit: a missing extra gives -10000, and any id of 0 or less
        // closes the screen. The listeners and adapter set up in onViewInit are not rebuilt here.
        userId = intent.getIntExtra("user", -10000)
        if (userId == -10000 || (userId ?: 0) <= 0) {
            showToastMessage(this@ChatActivity, "网络异常，请稍后再试", Toast.LENGTH_LONG)
            finish()
            return
        }

        repost {
            this@ChatActivity.resetInput()
        }
        // setIntent is not called, so onDataLoaded still reads "type" from the launching intent.
        avatar = intent.getStringExtra("avatar")
        fromNotification = intent.getBooleanExtra("flag", false)
        needRefresh = false
        updateChatView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInit() {

        // The order matters: the adapter gets its listener and load-more view before it is
        // attached, the emoji fragment is added before the listeners, and updateChatView starts
        // loading last.
        userId = (intent.getIntExtra("user", -10000))
        if (userId == -10000 || (userId ?: 0) <= 0) {
            showToastMessage(this@ChatActivity, "网络异常，请稍后再试", Toast.LENGTH_LONG)
            finish()
            return
        }

        avatar = intent.getStringExtra("avatar")
        fromNotification = intent.getBooleanExtra("flag", false)
        val view = mBinding?.blurView
        applyBlur(view, mBinding?.blurContent)

        mBinding?.headImage?.loadAvatar(avatar)

        messageAdapter.setListener(this)
        messageAdapter.loadMoreModule.loadMoreView = LoadMoreChatView()
        mBinding?.let { it.messageRecycler.layoutManager = LinearLayoutManager(this@ChatActivity) }

        mBinding?.let { it.messageRecycler.adapter = messageAdapter }
        // With no item animator, the row refreshes for sent status and revokes redraw without
        // animation.
        mBinding?.let { it.messageRecycler.itemAnimator = null }

        mBinding?.let {
            it.messageRecycler.addItemDecoration(TextHeaderItem(this@ChatActivity))
        }

        keyboardHeight = (AppPrefs.getPrefixedInt("keyboard.h"))
        // A stored 0 means the height was never measured, so the keyboard is raised (except for
        // special-status partners) and the keyboard listener can measure it. Otherwise the bottom
        // frame is pre-sized.
        if (keyboardHeight == 0) {
            //显示输入键盘
            if (!(userId != null && isSpecialStatus(userId!!))) {
                mBinding?.inputText?.showKeyboard()
            }

        } else {

            val params = mBinding?.bottomFrame?.layoutParams
            if (params != null) {
                params.height = keyboardHeight
                mBinding?.bottomFrame?.layoutParams = params
            }
        }

        faceFragment.setEditView(mBinding?.inputText)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, faceFragment)
            .commit()
        // An emoji becomes a type 5 message, with emoji.filter as content and localPath as arg2.
        faceFragment.setListener { localPath, emoji ->
            sendMessage(
                5, emoji.filter, arg2 = localPath
            )
        }

        mBinding?.let {
            it.phraseRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        mBinding?.let {
            it.phraseRecycler.adapter = phraseAdapter
        }
        // A phrase tap sends its text as a type 1 message with isPhrase set.
        phraseAdapter.setOnItemClickListener { adapter, view, position ->
            sendMessage(
                1, phraseAdapter.data[position], 0, 0, true, null
            )
        }

        this.initListeners()

        this.updateChatView()
    }

    /**
     * 亲密值变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sweetEvent(it: ThumbState) {
        val feedId = it.feedId
        // Only ThumbState events whose feedId equals this chat's userId are handled.
        if (userId == null || feedId != (userId)) {
            return
        }
        // The old value is captured before setSweet/updateSweet below, so the reposted block
        // compares against the value from before the event even though it runs after them.
        val oldIntimacy: Float = (this@ChatActivity.intimacy?.intimacy) ?: (0f)
        repost {
            // A true flag means ratio is the new absolute value; otherwise ratio is added. For
            // example, old 8 with threshold 10 plus 2.5 gives 10.5, which reaches 10 and reloads
            // status. An old value already at 10 never reloads. A result of 9.995 also counts,
            // since 10 - 9.995 < 0.01.
            val sweetValue: Float = if (it.flag == true) {
                it.ratio
            } else {
                (it.ratio + oldIntimacy)
            }

            val threshold: Float = (this@ChatActivity.intimacy?.intimacyThreshold ?: (0)).toFloat()
            if (oldIntimacy < threshold && (sweetValue >= threshold || threshold - sweetValue < 0.01f)) {
                this@ChatActivity.presenter?.loadStatus(this@ChatActivity.userId ?: (0), true)
            }
        }
        if (it.flag == true) {
            chatUser?.setSweet(it.ratio)
            intimacy?.setSweet(it.ratio)
        } else {
            val visible = this.isActivityVisible
            chatUser?.updateSweet(it.ratio, visible)
            intimacy?.updateSweet(it.ratio)
        }
        mBinding?.sweetText?.text = intimacy?.getSweetStr()
    }

    override fun onDataLoaded(it: UserInfo) {

        // A banned partner gets a dialog whose confirm posts CountHolder and closes. The rest of
        // the setup still runs.
        if (it.isBan()) {
            val remindItem = RemindItem(
                "用户已经被封号", false
            )
            showRemindDialog(remindItem) { blockUser(it) }
        }
        prices = ChatPrice(it.wordPrice, it.voicePrice, it.videoPrice)
        chatUser = it
        // The avatar is filled from the profile only when the intent supplied none or a blank one.
        if (avatar == null || avatar.isNullOrBlank()) {
            avatar = it.avatar
            mBinding?.headImage?.loadAvatar(avatar)
        }
        // The notification helper gets the real id here, because the onResume call that ran before
        // the profile loaded had only "".
        NotificationHelper.setChatId(tencentId)

        mBinding?.nickText?.text = chatUser?.nick ?: ""

        mBinding?.onlineView?.setChatStatus(it)
        showUserCard(it)
        // Stays true unless the ban-word or blacklist dialog is shown. Only then does the "type"
        // extra open the call sheet automatically.
        var flag = true
        if (!isSpecialStatus(chatUserId)) {
            if (UserSession.getUser()?.status == UserInfo.STATUS_USER_BAN_WORD) {
                this@ChatActivity.showBannedNotice { finishOnBanned() }
                flag = false
            }
            if (it.isBlack()) {
                val remindItem = RemindItem(
                    getString(R.string.pull_out_confirmation_text), false
                )
                showRemindDialog(remindItem) {
                    finishOnBlack()
                }
                flag = false
            }
        }
        messageAdapter.setAvatarInfo(it.avatar, it.id)

        if (it.isForbiddenWords()) {
            "对方因违规被禁言，现在不能回复你哦".showToast()
        }
        // A null anchor asks for the newest page, which handleMessageList uses to replace the
        // list.
        presenter?.loadHistory(tencentId, null)
        presenter?.loadBlacklist()
        if (intent.getBooleanExtra("type", false) && flag) {

            mBinding?.blurTarget?.performClick()

        }
        mBinding?.blurTarget?.playAnimation()

        // Shown once for verified female users: the flag is saved first, then showKeyboardDelayed
        // runs after 1000 ms, and its own 500 ms brings the tip to about 1.5 s.
        if (UserSession.isFemale() && UserSession.isVerified() &&
            !AppPrefs.isChatTipShown()) {
                AppPrefs.markChatTipShown()
                mBinding?.let {
                    it.messageRecycler.postDelayed({
                        showKeyboardDelayed()
                    }, 1000)
                }
        }
    }

    override fun onFetchError(e: Throwable?) {
        // A null error closes the screen at once.
        if (e == null) {
            finish()
            return
        }
        try {
            val code: Int
            val errorCode: Int
            if (e is ApiException) {
                code = e.code
                errorCode = e.errorCode
            } else {
                code = -1
                errorCode = -1
            }
            // An ApiException with code 403 and errorCode 12000 silently deletes the conversation
            // and toasts the message. Every other error goes to onError. Exceptions raised while
            // handling are swallowed, and the screen closes in every case.
            if (code == 403 && errorCode == 12000) {
                ChatManager.deleteConversationSilently(userId.formatPiDanId())
                e.message.showToast()
            } else {
                this.onError(e)
            }
        } catch (e: Exception) {
        }
        finish()
    }

    override fun onPicked(i: Int, images: List<Uri>, videos: List<Uri>) {
        // Only this request code is handled. Images win over videos, and just the first item is
        // sent, as type 2 or 7.
        if (i == 52012) {
            if (images.isNotEmpty()) {
                sendMessage(2, "", 0, 0, false, images.first())
            } else if (videos.isNotEmpty()) {
                sendMessage(7, "", 0, 0, false, videos.first())
            }
        }
    }

    override fun playVoice(view: ImageView, path: String) {
        presenter?.toggleVoice(this@ChatActivity, true, path, view)
    }

    override fun onMessageSent(message: V2TIMMessage?) {
        repost {
            // The position is the message's index plus the header count. A message not in the list
            // is ignored.
            if (messageAdapter.data.indexOf(message) != -1) {
                messageAdapter.notifyItemChanged(
                    messageAdapter.data.indexOf(message) + messageAdapter.headerLayoutCount
                )
            }
        }
    }

    override fun onMessageSendFailed(message: V2TIMMessage) {
        repost {
            appendMessage(message)
        }
    }

    override fun onMessageDeleted(message: V2TIMMessage) {
        messageAdapter.remove(message)
    }

    /**
     * Records that fail isNotAvCall are dropped. Each page is reversed, so [c, b, a] becomes [a,
     * b, c]. Load-more inserts it at index 0 and notifies the range after the headers; the first
     * load replaces the data and scrolls. Both paths end the refresh and mark the conversation
     * read.
     */
    private fun handleMessageList(list: List<V2TIMMessage>, z: Boolean) {
        val list1 = ArrayList<V2TIMMessage>()
        for (v2TIMMessage in list) {
            if (isNotAvCall(v2TIMMessage)) {
                list1.add(v2TIMMessage)
            }
        }
        if (z) {
            val list2 = list1.reversed()
            messageAdapter.data.addAll(0, list2)
            messageAdapter.notifyItemRangeInserted(messageAdapter.headerLayoutCount, list2.size)
        } else {
            messageAdapter
                .setNewInstance(list1.reversed().toMutableList())
            scrollToBottom()
        }
        mBinding?.refreshLayout?.finishRefresh()
        markRead(fromNotification)
        fromNotification = false
    }

    companion object Companion {

        /**
         * 启动聊天页面
         *
         * @param context
         * @param user
         */
        fun start(context: Context?, user: UserInfo?, isVoice: Boolean = false) {
            // Opening a chat with yourself does nothing. This form sends no "flag" extra, so
            // fromNotification stays false.
            if (user?.id == UserSession.userId) {  // 拦截本地
                return
            }
            context?.startActivity<ChatActivity>(
                "user" to user?.id,
                "avatar" to user?.avatar,
                "type" to (isVoice),
            )
        }

        /**
         * The form the lists call (conversations, feeds, nearby users, customer service id 4):
         * a chat by user id; hasUnread goes out as the "flag" extra, as startById's isFlag.
         */
        fun start(context: Context?, userId: Int?, avatar: String? = null, hasUnread: Boolean = false) {
            // Forwards to startById with isVoice false.
            startById(context, userId, avatar, false, hasUnread)
        }

        fun startById(
            context: Context?, userId: Int?, avatar: String? = null, isVoice: Boolean = false,
            isFlag: Boolean = false
        ) {
            // Same self-chat guard as the UserInfo form.
            if (userId == UserSession.userId) return
            context?.startActivity<ChatActivity>(
                "user" to userId,
                "avatar" to avatar,
                "type" to (isVoice),
                "flag" to isFlag
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPullBlackEvent(it: BlockEvent) {
        // A block event for this partner closes the chat.
        if (it.userId == chatUserId) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshChatUser(it: CallEndedEvent) {
        // After a call ends, the partner's profile is requested again.
        presenter?.loadUserProfile(userId ?: (0))
    }

    override fun onStop() {
        super.onStop()

        logDebug(this@ChatActivity, "ChatActivity onStop")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRefreshEvent(it: ModifyEvent) {
        // Only UPDATE events re-check the current user's ban-word status, and special-status
        // partners skip that check.
        if (it.type == ModifyEvent.ModifyType.UPDATE) {
            logDebug(this@ChatActivity, "收到禁言eventBus2")
            if (!isSpecialStatus(chatUserId)) {
                if (UserSession.getUser()?.status == UserInfo.STATUS_USER_BAN_WORD) {
                    logDebug(this@ChatActivity, "收到禁言eventBus3")
                    this@ChatActivity.showBannedNotice { finishActivity() }
                }
            }
        }
    }

    /**
     * 撤销消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRevokeMessage(it: RevokeEvent) {
        // Matching messages are flagged through a local custom int and every row is redrawn; no
        // row is removed.
        for (v2TIMMessage in messageAdapter.data) {
            if (v2TIMMessage.msgID == it.msgId) {
                v2TIMMessage.setLocalCustomInt(555)
            }
        }
        messageAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        logDebug(this@ChatActivity, "ChatActivity onPause")
        // Stops any voice playback and clears the notification chat id. onResume restores both.
        presenter?.toggleVoice(this@ChatActivity, false, null, null)

        NotificationHelper.setChatId(null)
    }

    override fun onResume() {
        super.onResume()

        NotificationHelper.setChatId(tencentId)
        // All notifications are cancelled on resume. The conversation is then marked read if
        // messages arrived while the screen was away.
        NotificationHelper.cancelAll(this)

        if (this.needRefresh) {
            this.markRead(false)
        }
    }

    /**
     * 新消息
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessages(msg: V2TIMMessage) {
        repost {
            // Group messages are ignored. A message belongs here when its sender or userID equals
            // tencentId.
            if (!msg.groupID.isNullOrEmpty()) {
                return@repost
            }
            if (msg.sender == this@ChatActivity.tencentId || msg.userID == this@ChatActivity.tencentId) {
                // Own messages not yet read by the peer get a local custom int before they are
                // shown.
                if (msg.isSelf) {
                    if (!msg.isPeerRead)
                        msg.setLocalCustomInt(999)
                }
                needRefresh = true
                messageAdapter.addData(msg)
                scrollToBottom()
                // The conversation is marked read only while visible; otherwise needRefresh leaves
                // it for onResume.
                if (this@ChatActivity.isActivityVisible) {
                    this@ChatActivity.markRead(false)
                }
            }
        }
    }

    private fun finishActivity() = finish()
}
