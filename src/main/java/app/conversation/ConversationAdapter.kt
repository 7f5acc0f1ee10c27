package app.conversation

import com.chad.library.adapter.base.module.LoadMoreModule
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.setImageRes
import chat.ChatManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vellavo.sx.R
import com.vellavo.chat.entity.ChatMessage
import com.vellavo.chat.entity.RemindItem
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.vellavo.chat.entity.UserInfo
import com.vellavo.chat.entity.UserProfile
import app.util.formatChatTime
import app.util.setHidden as hide
import app.util.isSpecialStatus
import app.util.isStatusFour
import app.util.loadAvatarImage as loadAvatar
import app.util.logDebug as logMessage
import app.util.parsePiDanId
import app.util.postToMain as postAction
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.showRemindDialog
import app.util.setVisible as visible

/**
 * 会话列表适配器
 */
class ConversationAdapter : BaseQuickAdapter<V2TIMConversation, BaseViewHolder>(R.layout.item_conv_new),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: V2TIMConversation) {
        // 绑定置顶
        if (item.isPinned) {
            helper.getViewOrNull<ImageView>(R.id.imgDot)?.setImageResource(R.drawable.ic_pin_top)
            helper.getViewOrNull<ConstraintLayout>(R.id.childLayout)
                ?.setBackgroundColor(ContextCompat.getColor(context, R.color.bc_f7f7f7))
            helper.getViewOrNull<View>(R.id.tv_pin).setNotFastClickListener {
                ChatManager.pinConversation(item.conversationID, false)
                helper.getViewOrNull<SwipeMenuLayout>(R.id.swipeMenu)?.smoothClose()
            }
        } else {
            helper.getViewOrNull<ImageView>(R.id.imgDot)?.setImageResource(R.drawable.ic_pin_down)
            helper.getViewOrNull<ConstraintLayout>(R.id.childLayout)
                ?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            helper.getViewOrNull<View>(R.id.tv_pin).setNotFastClickListener {
                ChatManager.pinConversation(item.conversationID, true)
                helper.getViewOrNull<SwipeMenuLayout>(R.id.swipeMenu)?.smoothClose()
            }
        }

        // 绑定滑动删除监听
        helper.getViewOrNull<View>(R.id.tv_del).setNotFastClickListener {
            postAction {
                context.showRemindDialog(
                    RemindItem(context.getString(R.string.gz_del_conv))
                ) {
                    ChatManager.deleteConversation(item.conversationID, true)
                }
            }
        }

        // 会话基本信息
        when (item.type) {
            V2TIMConversation.V2TIM_C2C -> {
                postAction { bindUserInfo(helper, item) }
                postAction { bindMessageInfo(helper, item) }
                // 绑定单击监听
                helper.getViewOrNull<View>(R.id.childLayout).setNotFastClickListener {
                    openChat(item)
                }
                // 绑定头像点击监听
                helper.getViewOrNull<View>(R.id.image_head).setNotFastClickListener {
                    postAction {
                        UserActivity.start(
                            context,
                            item.userID.parsePiDanId()
                        )
                    }
                }
                // 绑定是否允许侧滑
                helper.getViewOrNull<SwipeMenuLayout>(R.id.swipeMenu)?.isSwipeEnable =
                    !(isSpecialStatus(item.userID.parsePiDanId()) && !isStatusFour(item.userID
                        .parsePiDanId()))
            }
            V2TIMConversation.V2TIM_GROUP -> {
                // 绑定用户信息
                helper.getViewOrNull<ImageView>(R.id.image_head).loadAvatar("")
                helper.getViewOrNull<TextView>(R.id.tv_nick)?.text = "未知用户"
                helper.getViewOrNull<ImageView>(R.id.gender_image)?.hide()

                //绑定消息信息
                postAction { bindMessageInfo(helper, item) }

                // 清除单击监听
                helper.getViewOrNull<View>(R.id.childLayout).setNotFastClickListener(null)
                // 清除头像点击监听
                helper.getViewOrNull<View>(R.id.image_head).setNotFastClickListener(null)
                // 绑定是否允许侧滑
                helper.getViewOrNull<SwipeMenuLayout>(R.id.swipeMenu)?.isSwipeEnable = true
            }
        }
    }

    /**
     * 获取最新消息
     */
    fun getLastMessageSummary(conversation: V2TIMConversation): CharSequence {
        val message = conversation.lastMessage ?: return ""
        var summary: CharSequence = ""

        when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {

                summary = message.textElem.text

            }

            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                summary = if (message.customElem != null) {
                    try {
                        logMessage(String(message.customElem.data))
                        val chatMessage = Gson().fromJson(
                            String(message.customElem.data),
                            ChatMessage::class.java
                        )
                        when (chatMessage.type) {
                            0, 1 -> "[礼物消息]"
                            2, 3 -> "[红包消息]"
                            4 -> "有新人进入家族，快来欢迎"
                            5 -> chatMessage.tip?.message ?: "[收到一条消息]"
                            10 -> chatMessage.outerContent ?: if (message.isSelf) "[发送一条消息]" else "[收到一条消息]"
                            else -> if (String(message.customElem.data).contains("businessID")) "[音视频消息]" else if (message.isSelf) "[发送一条消息]" else "[收到一条消息]"
                        }
                    } catch (e: Exception) {
                        if (message.isSelf) "[发送一条消息]" else "[收到一条消息]"
                    }

                } else {
                    if (message.isSelf) "[发送一条消息]" else "[收到一条消息]"
                }
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                summary = "[图片]"
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                summary = "[语音]"
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                summary = "[视频]"
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> {
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                summary = "[表情]"
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
                val memberChangeInfoList = message.groupTipsElem.memberChangeInfoList
                val muteTime = memberChangeInfoList.firstOrNull()?.muteTime ?: 0L
                summary = if (message.groupTipsElem.groupChangeInfoList.isEmpty()) {
                    if (muteTime > 0) {
                        "系统提示:家族已被禁言" + muteTime / 3600 + "小时"
                    } else {
                        "系统提示:家族已解除禁言"
                    }
                } else {
                    "系统提示:家族资料状态更改"
                }
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> {
            }
        }

        // 如果是群聊的话
        if (conversation.type == V2TIMConversation.V2TIM_GROUP) {
            val messageUser =
                if (message.isSelf) "我" else try {
                    Gson().fromJson(
                        message.nickName,
                        UserInfo::class.java
                    ).nick
                } catch (e: Exception) {
                    ""
                }
            if (messageUser.isNotBlank()) {
                summary = "$messageUser : $summary"
            }
        }

        // 如果存在@ 情况
        if (conversation.groupAtInfoList != null && !conversation.groupAtInfoList.isNullOrEmpty()) {
            // 添加一个 @信息
            val spannableStringBuilder = SpannableStringBuilder()
            val spannable = SpannableString("[有人@我] ")
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFA20E")),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannable)
            spannableStringBuilder.append(summary)
            summary = spannableStringBuilder
        }

        return summary
    }

    private fun openChat(item: V2TIMConversation) {
        val profile = try {
            Gson().fromJson(item.showName, UserProfile::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        postAction {
            ChatActivity.start(
                context,
                item.userID.parsePiDanId(), profile?.avatar,
                hasUnread = item.unreadCount > 0
            )
        }
    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(helper: BaseViewHolder, item: V2TIMConversation) {
        try {
            val user = Gson().fromJson(item.showName, UserProfile::class.java)
            helper.getViewOrNull<ImageView>(R.id.image_head).loadAvatar(user.avatar)
            helper.getViewOrNull<TextView>(R.id.tv_nick)?.text = user.nick

            helper.getViewOrNull<ImageView>(R.id.gender_image)
                ?.apply {
                    if (isSpecialStatus(item.userID.parsePiDanId())) {
                        setImageRes(this, R.drawable.ic_official_new)
                        visible()
                    } else {
                        hide()
                    }
                }

        } catch (e: Exception) {
            // 绑定用户信息
            helper.getViewOrNull<ImageView>(R.id.image_head).loadAvatar("")
            helper.getViewOrNull<TextView>(R.id.tv_nick)?.text = "未知用户"

            helper.getViewOrNull<ImageView>(R.id.gender_image)
                ?.apply {
                    if (isSpecialStatus(item.userID.parsePiDanId())) {
                        setImageRes(this, R.drawable.ic_official_new)
                        visible()
                    } else {
                        hide()
                    }
                }
        }
    }

    /**
     * 绑定最新消息信息
     */
    private fun bindMessageInfo(helper: BaseViewHolder, item: V2TIMConversation) {

        if (item.lastMessage != null) {
            if (item.lastMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED)
                helper.getViewOrNull<TextView>(R.id.tv_msg)
                    ?.text =
                    if (item.lastMessage.isSelf) "我撤回了一条消息" else "对方撤回了一条消息"
            else
                helper.getViewOrNull<TextView>(R.id.tv_msg)?.text =
                    getLastMessageSummary(item)

            helper.getViewOrNull<TextView>(R.id.tv_conv_time)?.text =
                formatChatTime(item.lastMessage.timestamp)
        } else {
            helper.getViewOrNull<TextView>(R.id.tv_conv_time)?.text = ""
            helper.getViewOrNull<TextView>(R.id.tv_msg)?.text = ""
        }

        // 判断是否是未读消息
        if (item.unreadCount > 0) {
            helper.getViewOrNull<TextView>(R.id.tv_msg_unread)?.apply {
                visible()
                text = (if (item.unreadCount < 100) item.unreadCount.toString() else "99+")
            }
        } else {
            helper.getViewOrNull<TextView>(R.id.tv_msg_unread)?.apply {
                setHidden(true)
                text = ""
            }
        }

    }
}
