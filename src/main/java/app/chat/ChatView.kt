/*
 * Receives the presenter's results: history pages, the blacklist, each stage of a message
 * (sending, sent, failed, deleted), user card and intimacy data, and fetch errors. onError comes
 * from LoadingView.
 */
package app.chat

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.Intimacy
import com.vellavo.chat.entity.UserInfo
import com.tencent.imsdk.v2.V2TIMMessage

interface ChatView : LoadingView {
    fun onHistoryLoaded(list: List<V2TIMMessage>, hasMessage: Boolean)
    fun onBlacklistLoaded(blacklist: List<String>)
    fun onMessageSending(message: V2TIMMessage)
    fun onMessageSent(message: V2TIMMessage?)
    fun onMessageSendFailed(message: V2TIMMessage)
    fun onMessageDeleted(message: V2TIMMessage)
    fun onUserInfoLoaded(userInfo: UserInfo)
    fun onStatusChanged(status: Intimacy, silent: Boolean)
    fun onDataLoaded(userInfo: UserInfo)
    fun onFetchError(e: Throwable?)
}
