/*
 * Binds one ChatState row for the watch list: avatar, last-chat hint, name, status views and an
 * action button. The button's look and behaviour depend on item.watched. When watched, the button
 * opens a chat. Otherwise it posts a FollowEvent, and the adapter itself never changes the item.
 * Paging comes from LoadMoreModule, which the hosting fragment drives.
 */
package app.ui.watchlist

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.util.formatRelativeTime as formatTimeAgo
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setTextColorRes
import com.chad.library.adapter.base.BaseQuickAdapter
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

class UserListAdapter : BaseQuickAdapter<ChatState, BaseViewHolder>(R.layout.item_watch_list_user), LoadMoreModule {


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ChatState) {
        helper.getView<PortraitView>(R.id.avatar_view).setUser(item)
        // Listeners are replaced on every bind, so each closure refers to the item currently shown
        // in this recycled holder.
        helper.getView<View>(R.id.avatar_view).setNotFastClickListener {
            UserActivity.start(context, item)
        }

        with(helper.getView<TextView>(R.id.text_hint_last_chat)) {
            // A time of zero or below means no chat yet, and the hint is hidden so a recycled row
            // shows no stale text.
            if (item.lastChatTime > 0) {
                setVisible()
                val date = formatTimeAgo(item.lastChatTime)
                this.text = "${date}聊过"
            } else {
                setGone()
            }
        }

        with(helper.getView<TextView>(R.id.nick_name)) {
            this.text = item.nick
        }

        with(helper.getView<OnlineView>(R.id.online_view)) {
            this.setUser(item)
        }

        with(helper.getView<SexAgeView>(R.id.sex_age_view)) {
            this.setUser(item)
        }

        with(helper.getView<SweetView>(R.id.sweet_view)) {
            this.setUser(item)
        }

        with(helper.getView<TextView>(R.id.text_watch_state)) {
            // Both branches set the background, colour and text. A recycled row therefore never
            // keeps the other state's look.
            if (item.watched) {
                setBackgroundResource(R.drawable.button_watch_item_normal)
                setTextColorRes(R.color.white)
                this.text = "发消息"
            } else {
                setBackgroundResource(R.drawable.button_watch_item_selected)
                setTextColorRes(R.color.color_FFC34F)
                this.text = "心动"
            }
        }

        helper.getView<TextView>(R.id.text_watch_state).apply {
            setNotFastClickListener {
                // watched is read at click time, not bind time. A change made after binding still
                // picks the right action.
                if (item.watched) {
                    ChatActivity.start(context, item)
                } else {
                    // In this branch watched is false, so the event always carries true.
                    EventBus.getDefault().post(FollowEvent(item.id, !item.watched))
                }
            }
        }
    }
}
