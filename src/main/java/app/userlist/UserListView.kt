/*
 * Contract for receiving a page of feed items and whether that page starts a new list.
 */
package app.userlist

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.Thumb as FeedItem

interface UserListView :LoadingView {

    fun onListLoaded(isNew:Boolean,userInfo:List<FeedItem>)
}
