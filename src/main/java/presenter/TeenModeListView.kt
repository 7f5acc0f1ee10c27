/*
 * What the teen feed presenter drives: a page of feeds flagged as a refresh or not, and ending the
 * refresh after a failure.
 */
package presenter

import com.vellavo.chat.entity.TeenModeFeed
import com.vellavo.photopicker.base.LoadingView

/** The teen-mode feed list as its presenter reports to it. */
interface TeenModeListView : LoadingView {
    fun showFeeds(isRefresh: Boolean, list: List<TeenModeFeed>)
    fun stopRefreshing()
}
