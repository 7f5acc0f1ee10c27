/*
 * Callbacks a presenter uses to deliver user pages or end loading.
 */
package app.ui.watchlist

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.ChatState

interface UserListView : LoadingView {
    fun showUsers(users: MutableList<ChatState>, refresh: Boolean)
    fun finishLoading()
}
