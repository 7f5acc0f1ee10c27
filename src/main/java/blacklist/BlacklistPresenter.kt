/*
 * Both calls identify the signed-in user with UserSession.getUserId and report failures to the
 * weakly held view. Unblocking changes the server list first and the IM blacklist only after the
 * server succeeds.
 */
package blacklist

import app.session.UserSession
import app.util.mapHttpResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** The user's blacklist: pages of it (GET api/BlackList) and taking a user off it on the server
 * (POST api/BlackList, action_type 1) and in the IM blacklist. */
class BlacklistPresenter : WeakViewPresenter<BlacklistView>() {

    fun loadUsers(page: Int) {
        ApiClient.apiService.getBlackList(page, UserSession.getUserId())
            .mapHttpResult()
            .subscribe({
                getView()?.showUsers(it)
            }, {
                getView()?.onError(it)
            })
    }

    fun unblockUser(userId: Int, tencentId: String) {
        // The endpoint is addBlackList, but action type 1 asks for the user to be taken off.
        ApiClient.apiService.addBlackList(UserSession.getUserId(), userId, 1)
            .mapHttpResult()
            .subscribe({
                // The IM blacklist follows once the server has taken the user off.
                if (tencentId.isNotEmpty()) {
                    V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(tencentId),
                        object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                            // Both IM outcomes are ignored, so the view hears nothing from this
                            // step.
                            override fun onSuccess(t: List<V2TIMFriendOperationResult>?) {}
                            override fun onError(code: Int, desc: String?) {}
                        })
                }
            }, {
                getView()?.onError(it)
            })
    }
}
