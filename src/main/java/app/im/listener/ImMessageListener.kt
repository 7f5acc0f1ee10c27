/*
 * Each callback forwards what the IM delivers to EventBus, and new messages also go to the in-app
 * toast and to NotificationHelper. Nothing is stored here. Posting happens before any filtering,
 * so bus subscribers see every message.
 */
package app.im.listener

import app.session.NotificationHelper
import app.util.logIm
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.view.MessageToastManager
import event.RevokeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Incoming IM messages (registered by ChatManager.init): each new message goes to the bus (the
 * open ChatActivity shows it), to the in-app message toast and, while the app is in the
 * background, to a notification; read receipts and revokes go to the bus for ChatActivity.
 */
class ImMessageListener : V2TIMAdvancedMsgListener() {

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        logIm("收到新消息[${msg.sender}]：${msg.elemType}")
        // Posting comes before the check below, so own messages and group messages still reach the
        // bus.
        EventBus.getDefault().post(msg)
        // Own messages sent from elsewhere and group messages are not announced.
        if (msg.isSelf || !msg.groupID.isNullOrEmpty()) return
        MessageToastManager.addMessage(msg)
        // A null sender becomes an empty string; title and body are fixed text, so no message
        // content goes into the notification.
        NotificationHelper.notifyMessage(
            ShixinApplication.instance,
            msg.sender ?: "",
            "新消息",
            "你收到了一条新消息"
        )
    }

    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        EventBus.getDefault().post(receiptList)
    }

    override fun onRecvMessageRevoked(msgID: String) {
        EventBus.getDefault().post(RevokeEvent(msgID))
    }
}
