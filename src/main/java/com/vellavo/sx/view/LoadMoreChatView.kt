/*
 * Supplies the load-more footer for chat lists from the quick_view_load_more_chat layout. The base
 * class uses the four child views returned here to show the loading, complete, end and fail
 * states.
 */
package com.vellavo.sx.view

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R

class LoadMoreChatView : BaseLoadMoreView() {
    /**
     * attachToRoot is false because the adapter adds the footer to the list itself.
     */
    override fun getRootView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(
        R.layout.quick_view_load_more_chat,
        parent,
        false
    )

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
