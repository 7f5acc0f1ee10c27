/*
 * Presenter for a single feed that sends the load, delete and report requests and routes their
 * results. A successful load or report goes to the view. A successful delete goes only to the
 * event bus, as a DeleteFeedEvent with the feed id, and the view gets no direct call. Any failure
 * goes to the view's onError.
 */
package contract

import app.session.UserSession
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import event.DeleteFeedEvent
import org.greenrobot.eventbus.EventBus

/**
 * One feed: load it (GET api/Dynamic/detail), delete it (DELETE api/Dynamic, then DeleteFeedEvent so
 * the lists drop it and the detail screen closes) and report it (POST api/Report, type 1 = a feed).
 */
class FeedDetailPresenter : WeakViewPresenter<FeedDetailView>() {

    fun loadFeed(id: Int) {
        ApiClient.apiService.getDynamicDetail(id)
            .mapHttpResult()
            .subscribe({ getView()?.showFeed(it) }, { getView()?.onError(it) })
    }

    fun deleteFeed(id: Int) {
        ApiClient.apiService.deleteDynamic(id)
            .mapHttpResult()
            .subscribe({ EventBus.getDefault().post(DeleteFeedEvent(id)) }, { getView()?.onError(it) })
    }

    fun reportFeed(id: Int, reason: String) {
        // The reporter is the signed-in user's id, id is the feed, and 1 marks a feed report.
        ApiClient.apiService.reportUser(UserSession.userId, id, 1, reason)
            .mapHttpResult()
            .subscribe({ getView()?.showReportSuccess() }, { getView()?.onError(it) })
    }
}
