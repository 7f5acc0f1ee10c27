/*
 * Receives one page of blocked users per request, and errors arrive through LoadingView.
 */
package blacklist

import com.vellavo.chat.entity.BlackUser
import com.vellavo.photopicker.base.LoadingView

/** The blacklist screen as its presenter reports to it. */
interface BlacklistView : LoadingView {
    fun showUsers(users: List<BlackUser>)
}
