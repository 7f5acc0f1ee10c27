/*
 * View callbacks for paged loading: a loaded page, or a skipped or failed request.
 */
package app.pagedlist

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.ChatState

interface PageListView : LoadingView
{
    
    fun onPageLoaded(list: List<ChatState>, refresh: Boolean)
    
    fun onLoadSkipped()
}
