/*
 * Callbacks the feed presenter drives; showTopics defaults to doing nothing, so a view needs to
 * override it only to show topics.
 */
package app.feed

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.Feed
import com.vellavo.chat.entity.Topic

interface FeedView : LoadingView {
    fun showFeeds(feeds: List<Feed>, first: Boolean)
    fun showTopics(topics: List<Topic>) = Unit
    fun onActionSuccess()
}
