/*
 * Binds each UserAudioRecord into an item_user_audio row: avatar thumbnail, age and sex badge,
 * name, status and time. Mixing in LoadMoreModule gives the adapter the loadMoreModule that the
 * fragment drives for paging.
 */
package userlist

import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.loadThumbnail as loadThumbImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserAudioRecord
import com.vellavo.sx.view.user.SexAgeView

class UserListAdapter: BaseQuickAdapter<UserAudioRecord, BaseViewHolder> (R.layout.item_user_audio), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserAudioRecord) {
        // The avatar goes through the loadThumbnail extension, imported here under the name
        // loadThumbImage.
        holder.getView<ImageView>(R.id.iv_avatar).loadThumbImage(item.avatar)
        holder.getView<SexAgeView>(R.id.sav_info)
            .setInfo(item.age, item.sex)
        // Status 0 gets the gray colour, and any other status value gets colorPrimaryDark_.
        if(item.status == 0) {
            holder.getView<TextView>(R.id.tv_status)
                .setTextColor(ContextCompat.getColor(context, R.color.colorGray))
        } else {
            holder.getView<TextView>(R.id.tv_status)
                .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark_))
        }
        // The status text comes from statusText() and its colour from status.
        holder.setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_status, item.statusText())
            .setText(R.id.tv_timer, item.time)
    }
}
