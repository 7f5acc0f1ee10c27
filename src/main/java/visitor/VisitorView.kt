/*
 * Lets the presenter push visitor lists, with a refresh flag, or an empty state.
 */
package visitor

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.UserInfo

/**
 * 足迹View
 */
interface VisitorView :LoadingView {
    fun showVisitors(users: List<UserInfo>, refresh: Boolean)
    fun showEmpty()
}
