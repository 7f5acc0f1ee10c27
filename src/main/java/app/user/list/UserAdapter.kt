/*
 * Binds each ChatState into a recommended-user row, showing an avatar, a nickname, an optional
 * last-chat time and three custom views that each receive the whole user. A tap on the avatar
 * opens the user's profile and a tap on the chat area opens a chat, both through
 * setNotFastClickListener. The adapter mixes in LoadMoreModule so that the owning fragment can
 * drive paging through loadMoreModule.
 */
package app.user.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.formatRelativeTime as formatTimeAgo
import app.util.setHidden as gone
import app.util.loadAvatarImage as loadAvatar
import app.util.setNotFastClickListener
import app.util.setVisible as visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.view.user.OnlineView
import com.vellavo.sx.view.user.SexAgeView
import com.vellavo.sx.view.user.SweetView

class UserAdapter : BaseQuickAdapter<ChatState, BaseViewHolder>(R.layout.item_recommend_user), LoadMoreModule {

    /**
     * Uses the adapter's own context, so this only works while the adapter is attached to a
     * RecyclerView.
     */
    private fun openUserProfile(user: ChatState) {
        UserActivity.start(context, user)
    }

    private fun openChat(user: ChatState) {
        ChatActivity.start(context, user)
    }

    override fun convert(holder: BaseViewHolder, user: ChatState) {
        holder.getView<ImageView>(R.id.ivUser).loadAvatar(user.avatar)
        // Listeners are set again on every bind, so a recycled row always acts on the user it
        // currently shows.
        holder.getView<ImageView>(R.id.ivUser).setNotFastClickListener {
            openUserProfile(user)
        }

        val tvNickName = holder.getView<TextView>(R.id.tvNickName)
        tvNickName.text = user.nick

        val tvLastTime = holder.getView<TextView>(R.id.tvLastTime)
        // Only a positive timestamp counts as a previous chat: the relative time plus a suffix
        // meaning "chatted" is shown, while zero or a negative value hides the line.
        if (user.lastChatTime > 0) {
            tvLastTime.visible()
            tvLastTime.text = formatTimeAgo(user.lastChatTime) + "聊过"
        } else {
            tvLastTime.gone()
        }

        holder.getView<OnlineView>(R.id.ovOnline).setUser(user)

        holder.getView<SexAgeView>(R.id.savSexAge).setUser(user)

        holder.getView<SweetView>(R.id.svSweet).setUser(user)

        holder.getView<View>(R.id.flChatContainer).setNotFastClickListener {
            openChat(user)
        }
    }


}
