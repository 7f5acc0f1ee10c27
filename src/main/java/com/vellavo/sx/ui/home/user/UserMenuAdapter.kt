/*
 * Binds each BaseInfo to an icon, a title and a content text in the menu item layout.
 */
package com.vellavo.sx.ui.home.user

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R

class UserMenuAdapter : BaseQuickAdapter<UserMenuAdapter.BaseInfo, BaseViewHolder>(R.layout.v_user_menu_item) {

    override fun convert(holder: BaseViewHolder, item: BaseInfo) {
        // getViewOrNull lets a layout lack any of these ids, and that field is then skipped; icon
        // is used as a drawable resource id.
        holder.getViewOrNull<ImageView>(R.id.image_view)?.setImageResource(item.icon)
        holder.getViewOrNull<TextView>(R.id.title_text_view)?.text = item.title
        holder.getViewOrNull<TextView>(R.id.content_text_view)?.text = item.content
    }

    data class BaseInfo(val icon: Int, val title: String, val content: String)

}
