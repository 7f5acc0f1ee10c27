/*
 * Success callbacks of the feed detail presenter; errors arrive through the inherited LoadingView.
 */
package contract

import com.vellavo.chat.entity.Feed
import com.vellavo.photopicker.base.LoadingView

/**
 * The feed detail screen (FeedDetailActivity): the loaded feed and a finished report.
 */
interface FeedDetailView : LoadingView {
    fun showFeed(feed: Feed)
    fun showReportSuccess()
}
