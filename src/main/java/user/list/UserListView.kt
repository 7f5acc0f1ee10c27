/*
 * Callbacks the presenter uses to deliver a page, a free warm result and the end of a load.
 */
package user.list

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.ChatState

interface UserListView:LoadingView {
    fun showUserList(list:List<ChatState>,refresh:Boolean)
    fun markFreeWarmUsed(userId:Int)
    fun finishLoading()
}
