/*
 * Callbacks the presenter uses to hand loaded pages or failures to the list screen.
 */
package userlist

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.UserAudioRecord

interface UserListView: LoadingView {
    fun onDataLoaded(list: List<UserAudioRecord>, loadMore: Boolean)
    fun onLoadFailed(loadMore: Boolean)
}
