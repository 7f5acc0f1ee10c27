/*
 * Binds each ChatState into an item_list_user row and supports load-more paging. Tapping the
 * avatar opens the user page for that item. The last chat label appears only when a time is
 * present. The action button switches between a free warm mode and a message mode. Its click
 * passes the row's id to one of the two callbacks given to the constructor. The adapter keeps no
 * state of its own; what each row shows follows only from the item's fields.
 */
package user.list

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import app.util.formatRelativeTime as formatTimeAgo
import app.util.setHidden as hide
import app.util.loadOssImage200 as loadAvatar
import app.util.setNotFastClickListener
import app.util.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.view.user.OnlineView
import com.vellavo.sx.view.user.SexAgeView
import com.vellavo.sx.view.user.SweetView
import app.util.setTextColorRes

/**
 * Both callbacks receive the row's user id. The adapter only forwards clicks and leaves the
 * request and the navigation to its owner.
 */
class UserListAdapter(
    private val doFreeWarm: (Int) -> Unit,
    private val toChat: (Int) -> Unit
) : BaseQuickAdapter<ChatState, BaseViewHolder>(R.layout.item_list_user), LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ChatState) {

        // 用户头像
        loadAvatar(helper.getView(R.id.listItemUserAvatarImageView),item.avatar)
        helper.getView<ImageView>(R.id.listItemUserAvatarImageView).setNotFastClickListener {
            UserActivity.start(context,item)
        }

        // 用户昵称
        helper.getView<TextView>(R.id.listItemUserNickTextView).text = item.nick

        // 用户最后聊天时间
        helper.getView<TextView>(R.id.listItemUserChatTimeTextView).let {
            // A lastChatTime of zero or below hides the label. Both branches set visibility, so a
            // recycled row never shows the previous user's time.
            if (item.lastChatTime > 0) {
                it.setVisible()
                it.text = formatTimeAgo(item.lastChatTime) + "聊过"
            } else
                it.hide()
        }

        // 用户在线状态
        helper.getView<OnlineView>(R.id.listItemUserOnlineView).setUser(item)

        // 性别年龄
        helper.getView<SexAgeView>(R.id.listItemUserSexAgeView).setUser(item)

        // 用户甜蜜值
        helper.getView<SweetView>(R.id.listItemUserSweetView).setUser(item)


        // Each branch sets the background, the text colour, the label and the click listener. A
        // recycled view therefore never keeps the other mode's look or target.
        helper.getView<TextView>(R.id.listItemUserChatBtnTextView).let {
            if (item.freeWarm){
                it.setBackgroundResource(R.drawable.bg_stroke_pink_round)
                it.setTextColorRes(R.color.pink)
                it.text = "免费升温"
                // Once the fragment's markFreeWarmUsed clears freeWarm and redraws the row, it
                // rebinds into the message branch.
                it.setNotFastClickListener {
                    doFreeWarm(item.id)
                }
            } else {
                it.setBackgroundResource(R.drawable.bg_stroke_blue_round)
                it.setTextColorRes(R.color.blue)
                it.text = "发消息"
                it.setNotFastClickListener {
                    toChat(item.id)
                }
            }
        }
    }
}
