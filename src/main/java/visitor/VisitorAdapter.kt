/*
 * Binds each visitor UserInfo into an item_visitor row of a paging list, with load-more support
 * from LoadMoreModule. Each row shows the portrait, nick, a VIP flag, a combined info line, the
 * last visit time and the visit count. Tapping the portrait opens the user page, while tapping
 * anywhere else on the row opens a chat with that user.
 */
package visitor

import com.chad.library.adapter.base.module.LoadMoreModule
import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.buildGenderText as buildInfoText
import app.util.setNotFastClickListener
import app.util.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.ui.home.user.UserActivity
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.view.PortraitView

/**
 * 足迹adapter
 */
class VisitorAdapter(private val hostContext: Context) :
        BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_visitor), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        helper.getView<PortraitView>(R.id.iv_portrait).setUser(item)
        helper.getView<View>(R.id.iv_portrait).setNotFastClickListener {
            UserActivity.start(context, item)
        }
        helper.getView<TextView>(R.id.tv_nick).text = item.nick
        helper.getView<View>(R.id.iv_vip_flag).setVisible()
        val distance = item.showVisitorDistanceStr()
        // With no distance, the info line is only age and constellation, e.g. 25岁 | 天秤座; otherwise
        // the distance leads, e.g. 1.2km | 25岁 | 天秤座, and buildInfoText then formats the whole
        // line with the user's role.
        if (distance.isBlank()) {
            helper.setText(R.id.tv_other_info, (item.age.toString() + "岁 | " + item.constellation).buildInfoText(context, item.role))
        } else {
            helper.setText(R.id.tv_other_info, (distance + " | " + item.age + "岁 | " + item.constellation).buildInfoText(context, item.role))
        }
        helper.itemView.setNotFastClickListener {
            ChatActivity.start(context, item)
        }
        helper.setText(R.id.tv_visit_duration, item.lastVisitTime())
        helper.setText(R.id.tv_visit_count, item.visitCount)
    }
}
