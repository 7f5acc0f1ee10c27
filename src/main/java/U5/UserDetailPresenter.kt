/*
 * Issues ApiClient requests for a user detail screen and hands mapped results or errors to a
 * weakly held UserDetailView, using safe calls because the view may be gone. Intimacy info is
 * cached after the first success and guarded by a request flag, while profile, records and tags go
 * to the network on every call. Other actions update UserSession, ChatManager, CallManager and
 * EventBus instead of, or beside, the view.
 */
package U5

import app.audio.chat.CallManager
import chat.ChatManager
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.Intimacy
import com.vellavo.sx.http.ApiClient
import org.greenrobot.eventbus.EventBus
import event.BlockEvent
import app.util.mapHttpResult
import app.session.UserSession

/**
 * Presenter accompanying the user detail view.
 */
class UserDetailPresenter : WeakViewPresenter<UserDetailView>() {

    /**
     * Filled by the first successful intimacy request and served from memory afterwards;
     * setSweetLevel changes it in place.
     */
    private var userInfo: Intimacy? = null

    /**
     * Indicates if a request for the intimacy info is in progress.
     */
    private var requesting: Boolean = false

    /**
     * Three cases: cached info goes to the view at once; a request already in progress makes the
     * call do nothing, without any callback; otherwise a request is made with 1 as its second
     * argument.
     */
    fun fetchUserInfo(userId: Int) {
        val info = userInfo
        if (info != null) {
            view?.onIntimacy(info)
        } else if (!requesting) {
            requesting = true
            //向服务器请求用户的亲密度信息
            ApiClient.apiService.getUserIntimacy(userId, 1)
                .mapHttpResult()
                .subscribe({
                    userInfo = it
                    view?.onIntimacy(it)
                    requesting = false
                }, {
                    view?.onError(it)
                    // The flag is cleared on error as well as on success, so a failed fetch can be
                    // retried.
                    requesting = false
                })
        }
    }

    fun setSweetLevel(level: Float?) {
        // Does nothing until the intimacy info is cached.
        userInfo?.updateSweet(level)
    }

    fun fetchRecords(userId: Int) {
        ApiClient.apiService.getUserResourcesDetail(userId).mapHttpResult()
            .subscribe({ view?.onRecords(it) }, { view?.onError(it) })
    }

    /**
     * Errors from this request are dropped without informing the view.
     */
    fun fetchTags(userId: Int) {
        //获取用户的近期照片
        ApiClient.apiService.getDynamicPictures(userId).mapHttpResult()
            .subscribe({ view?.onTags(it) }, { })
    }

    fun fetchProfile(userId: Int) {
        //获取用户详情信息
        ApiClient.apiService.getAngel(userId).mapHttpResult()
            .subscribe({ view?.onProfile(it) }, { view?.onError(it) })
    }

    fun toggleBlock(userId: Int) {
        // For the current user the response only refreshes UserSession and the view is told
        // nothing on success; for anyone else it goes to onBlockResult.
        if (UserSession.isCurrentUser(userId)) {
            ApiClient.apiService.getUser(detail = true).mapHttpResult().subscribe({
                UserSession.setUser(it)
            }, { view?.onError(it) })
        } else {
            ApiClient.apiService.getUser(userId, detail = true)
                .mapHttpResult()
                .subscribe(
                    {
                        view?.onBlockResult(it)
                    },
                    {
                        view?.onError(it)
                    }
                )
        }
    }

    fun cancelCall(userId: Int) {
        // Skipped for the current user; both result and error are ignored.
        if (!UserSession.isCurrentUser(userId)) {
            ApiClient.apiService.setInterviewee(userId).mapHttpResult().subscribe({
            }, {
            })
        }
    }

    fun dialPhone(remoteId: Int, phone: String) {
        ApiClient.apiService.addBlackList(
            userId = UserSession.userId,
            blackId = remoteId,
            actionType = 0
        ).mapHttpResult().subscribe({
            // Both the success and failure callbacks end the call with the same message, and
            // BlockEvent is posted in the same success callback whichever of them runs.
            ChatManager.addToBlackList(phone, {
                CallManager.endCall(remoteId, "已拉黑该用户，通话结束")
            }, {
                CallManager.endCall(remoteId, "已拉黑该用户，通话结束")
            })
            EventBus.getDefault().post(BlockEvent(remoteId))
        }, {
            view?.onError(it)
        })
    }
}
