package mvp

import com.vellavo.chat.entity.Feed
import com.vellavo.photopicker.base.LoadingView

/**
 * One user's moments (DynamicActivity).
 */
interface DynamicView : LoadingView {
    /** One page of the user's feeds; the screen knows which page it asked for. */
    fun showFeeds(feeds: List<Feed>)

    /** A page failed to load. */
    fun showError(error: Throwable)

    /** The greeting sent to the feeds' author went through. */
    fun showMessage()
}
