/*
 * The contract the user-list presenter uses to deliver a page or signal that loading has stopped.
 */
package app.user.list

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.ChatState

interface UserListView : LoadingView {
    fun showUsers(users: List<ChatState>, isRefresh: Boolean)
    fun finishLoading()
}
