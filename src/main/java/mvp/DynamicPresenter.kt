/*
 * Presenter for one user's feed list that loads pages of PAGE_SIZE feeds, deletes a feed and
 * reports one. Page load failures go to showError, while delete and report failures go to onError,
 * so the screen can tell them apart. Successful deletes and reports never call the view.
 */
package mvp

import app.session.UserSession
import app.util.mapHttpResult
import app.util.toast.showToastMessage
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient
import event.DeleteFeedEvent
import event.ProfileSavedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Loads one user's feeds page by page (api/Dynamic with searcher_id), deletes one of the user's
 * own feeds and reports another's (api/Report, type 1 = feed).
 */
class DynamicPresenter : WeakViewPresenter<DynamicView>() {

    companion object {
        /**
         * Feeds requested in each page.
         */
        private const val PAGE_SIZE = 10
    }

    fun loadFeeds(page: Int, userId: Int) {
        // page and userId are passed through unchanged, and the result does not say which page it
        // belongs to.
        ApiClient.apiService.getSearcherDynamics(page, userId, PAGE_SIZE).mapHttpResult()
            .subscribe({ view?.showFeeds(it) }, { view?.showError(it) })
    }

    /** On success the screens showing the feed drop it (DeleteFeedEvent) and the profile reloads. */
    fun deleteFeed(feedId: Int) {
        ApiClient.apiService.deleteDynamic(feedId).mapHttpResult()
            .subscribe({
                EventBus.getDefault().post(DeleteFeedEvent(feedId))
                EventBus.getDefault().post(ProfileSavedEvent())
            }, { view?.onError(it) })
    }

    fun report(feedId: Int, reason: String) {
        ApiClient.apiService.reportUser(UserSession.userId, feedId, 1, reason).mapHttpResult()
            .subscribe({ showToastMessage("举报成功") }, { view?.onError(it) })
    }
}
