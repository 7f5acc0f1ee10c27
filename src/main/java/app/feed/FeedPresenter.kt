/*
 * Loads feed pages and random topics and runs delete and report requests, reporting results to a
 * weakly held FeedView. A page counter and a loading flag guard paging: loadMore asks for the
 * current page, refresh resets to 0, and both do nothing while a request is in flight. A
 * successful page advances the counter and clears the flag; a failure clears the flag without
 * advancing. A successful delete is broadcast over EventBus.
 */
package app.feed

import app.session.UserSession
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.Feed
import com.vellavo.chat.entity.LocationInfo
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.http.ResponseUnwrapper
import event.DeleteFeedEvent
import event.ProfileSavedEvent
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedPresenter : WeakViewPresenter<FeedView>() {

    /**
     * Next page to request; advanced only on success.
     */
    private var page = 0
    private var loading = false

    fun requestFeeds(
        page: Int,
        type: Int,
        topicId: Int,
        location: LocationInfo?,
    ) {

        loading = true

        // Types 0 and 1 use the dynamic list, 3 and 4 the topic feed with descType 0 or 1, and 5
        // nearby users with coordinates that may be null; any other type clears the flag and sends
        // nothing.
        val source = when (type) {
                0 -> ApiClient.apiService.getDynamicList(page, 0)
                1 -> ApiClient.apiService.getDynamicList(page, 1)
                3 -> ApiClient.apiService.getTopicFeed(topicId = topicId, index = page, size = 10, descType = 0)
                4 -> ApiClient.apiService.getTopicFeed(topicId = topicId, index = page, size = 10, descType = 1)
                5 -> ApiClient.apiService.getNearbyUsers(location?.longitude, location?.latitude, page, 10)
                else -> {
                    loading = false
                    return
                }
            }
             .mapHttpResult()

        val onFeeds: (List<Feed>) -> Unit = { feeds ->
            getView()?.showFeeds(feeds, page == 0)
            this.page += 1
            loading = false
        }
        source.subscribe(onFeeds, ::handleFeedError)
    }

    fun loadTopics() {
        val onTopics: (List<Topic>) -> Unit = { getView()?.showTopics(it) }
        ApiClient.apiService.getRandomTopics()
            .mapHttpResult()
            .subscribe(onTopics, ::handleTopicsError)
    }

    fun loadMore(type: Int, topicId: Int = 0, location: LocationInfo? = null) {
        if (loading) return
        requestFeeds(page, type, topicId, location)
    }

    fun refresh(type: Int, topicId: Int = 0, location: LocationInfo? = null) {
        if (loading) return
        page = 0
        requestFeeds(0, type, topicId, location)
    }

    fun deleteFeed(id: Int) {

        ApiClient.apiService.deleteDynamic(id)
            .mapHttpResult()
            .subscribe({ postRefreshEvents(id, it) }, ::handleDeleteError)
    }

    fun reportFeed(id: Int, reason: String) {

        // Unlike the other calls, threading is set here: the request runs on the io scheduler, the
        // result is unwrapped on the main thread, and success calls onActionSuccess.
        ApiClient.apiService.reportUser(UserSession.userId, id, 1, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseUnwrapper<Any>())
            .subscribe({ onReported() }, ::handleReportError)
    }

    private fun onReported() {
        getView()?.onActionSuccess()
    }

    private fun handleReportError(e: Throwable) {
        getView()?.onError(e)
    }

    /**
     * DeleteFeedEvent carries the deleted id, and ProfileSavedEvent is posted with it.
     */
    private fun postRefreshEvents(id: Int, it: Any) {
        EventBus.getDefault().post(DeleteFeedEvent(id))
        EventBus.getDefault().post(ProfileSavedEvent())
    }

    private fun handleDeleteError(e: Throwable) {

        getView()?.onError(e)
    }

    private fun handleTopicsError(e: Throwable) {
        getView()?.onError(e)
    }

    /**
     * The flag is cleared but the counter kept, so the next loadMore retries the same page.
     */
    private fun handleFeedError(e: Throwable) {
        getView()?.onError(e)
        loading = false
    }
}
