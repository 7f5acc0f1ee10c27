/*
 * Binds ChatState rows for a paged user list with load-more support. Each row shows the avatar,
 * last-chat time, nick and the online, sex-age and sweet views, plus an action button. Both the
 * button's style and its click action depend on watched: watched users get "发消息", which opens
 * chat, and others get "心动", which posts a FollowEvent on the default EventBus. The adapter never
 * changes watched itself; the row changes only when the item is updated and redrawn.
 */
package userlist2

import android.annotation.SuppressLint
import android.widget.TextView
import app.util.formatRelativeTime as formatTimeAgo
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.view.PortraitView
import com.vellavo.sx.view.user.OnlineView
import com.vellavo.sx.view.user.SexAgeView
import com.vellavo.sx.view.user.SweetView
import event.FollowEvent
import org.greenrobot.eventbus.EventBus
import app.util.setTextColorRes as setColorRes

class UserListAdapter : BaseQuickAdapter<ChatState, BaseViewHolder>(R.layout.item_user_list), LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ChatState) {
        helper.getView<PortraitView>(R.id.icon).setUser(item)
        helper.getView<PortraitView>(R.id.icon).setNotFastClickListener {
            openUserDetail(item)
        }

        val chatTimeTextView = helper.getView<TextView>(R.id.chat_time_tv)
        // A lastChatTime of zero or less means no chat history, so the time label is hidden rather
        // than showing a relative time.
        if (item.lastChatTime > 0) {
            chatTimeTextView.setVisible()
            chatTimeTextView.text = formatTimeAgo(item.lastChatTime) + "聊过"
        } else {
            chatTimeTextView.setGone()
        }

        helper.getView<TextView>(R.id.nick_tv).text = item.nick
        helper.getView<OnlineView>(R.id.online_iv).setUser(item)
        helper.getView<SexAgeView>(R.id.sex_age_view).setUser(item)
        helper.getView<SweetView>(R.id.sweet_view).setUser(item)

        // Both branches set the background, text colour and text, so a recycled holder never keeps
        // the previous row's button state.
        val chatBtn = helper.getView<TextView>(R.id.chat_btn)
        if (item.watched) {
            chatBtn.setBackgroundResource(R.drawable.shape_ffa4b1_15)
            chatBtn.setColorRes(R.color.white)
            chatBtn.text = "发消息"
        } else {
            chatBtn.setBackgroundResource(R.drawable.shape_red_15)
            chatBtn.setColorRes(R.color.red)
            chatBtn.text = "心动"
        }
        chatBtn.setNotFastClickListener {
            openChatOrFollow(item, chatBtn)
        }

    }


    private fun openUserDetail(user: ChatState) {
        // Uses the adapter's context, while the chat path uses the clicked view's context.
        UserActivity.start(context, user)
    }

    private fun openChatOrFollow(user: ChatState, view: TextView) {
        if (user.watched) {
            ChatActivity.start(view.context, user)
        } else {
            // This branch runs only when watched is false, so the posted flag is always true, a
            // request to follow.
            EventBus.getDefault().post(FollowEvent(user.id, !user.watched))
        }
    }

}
