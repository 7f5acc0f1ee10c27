package app.conversation

import com.vellavo.photopicker.base.LoadingView
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * 会话列表页面接口
 */
interface ConversationView : LoadingView {

    /**
     * 完成刷新
     */
    fun finishRefresh()

    /**
     * 显示会话列表
     */
    fun showConversations(
        list: List<V2TIMConversation>,
        isRefresh: Boolean,
        isLoadMoreEnd: Boolean
    )
}
