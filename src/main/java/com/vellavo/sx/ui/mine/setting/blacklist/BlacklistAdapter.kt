/*
 * Binds each BlackUser row, showing the avatar, the nickname and the creation time formatted as
 * year-month-day hour:minute. Taps on the row's delete icon are forwarded to the registered
 * OnDeleteListener. It implements LoadMoreModule so the activity can drive paging through
 * loadMoreModule.
 */
package com.vellavo.sx.ui.mine.setting.blacklist

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.BlackUser

import app.util.setNotFastClickListener

import app.util.formatTimestamp
import app.util.loadSmallImage

class BlacklistAdapter(layoutResId: Int) : BaseQuickAdapter<BlackUser, BaseViewHolder>(layoutResId), LoadMoreModule {

    /**
     * Stays null until setListener is called. Until then, delete taps do nothing.
     */
    private var listener: OnDeleteListener? = null

    override fun convert(helper: BaseViewHolder, item: BlackUser) {
        loadSmallImage(helper.getView(R.id.user_avatar_image), item.avatar)
        helper.setText(R.id.user_nickname_text, item.nickname ?: "")
        // A missing creation time is formatted as timestamp 0.
        helper.setText(R.id.create_time_text, formatTimestamp(item.createTime ?: 0L, "yyyy-MM-dd HH:mm"))

        helper.getView<View>(R.id.delete_image).setNotFastClickListener {
            // The position is read when the tap happens, not when the row is bound, so it reflects
            // rows removed since binding.
            listener?.onDelete(helper.absoluteAdapterPosition)
        }
    }

    fun setListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    interface OnDeleteListener {
        fun onDelete(position: Int)
    }
}
