/*
 * Handles Alibaba push callbacks, acting only on data messages. The notification callbacks just
 * log or do nothing. onMessage moves each non-null message to a background thread, where
 * processMessage parses its JSON content into a PushNotify. It then starts one more thread to show
 * that PushNotify through NotificationHelper and posts it as a sticky EventBus event. Because the
 * post is sticky, a subscriber that registers after the message arrives still receives the latest
 * PushNotify.
 */
package com.vellavo.sx.internal.push

import org.greenrobot.eventbus.EventBus
import android.content.Context
import app.session.NotificationHelper
import app.util.logDebug
import kotlin.concurrent.thread
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.vellavo.chat.entity.PushNotify

class AliPushReceiver : MessageReceiver() {
    override fun onMessage(context: Context?, message: CPushMessage?) {
        if (message == null) return
        // Parsing and dispatch run off the callback thread, so onMessage returns at once.
        thread {
            processMessage(this, message, context)
        }
    }

    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>?) {
        logDebug(this, "Receive notification, title: $title, summary: $summary, extraMap: $extraMap", "push_debug_")
    }

    override fun onNotificationClickedWithNoAction(context: Context?, title: String?, summary: String?, extraMap: String?) {
        logDebug(this, "onNotificationClickedWithNoAction, title: $title, summary: $summary, extraMap:$extraMap", "push_debug_")
    }

    override fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {
    }

    override fun onNotificationReceivedInApp(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: Map<String, String>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?,
    ) {
        logDebug(this, "onNotificationReceivedInApp, title: $title, summary: $summary, extraMap:$extraMap, openType:$openType, openActivity:$openActivity, openUrl:$openUrl", "push_debug_")
    }

    override fun onNotificationRemoved(context: Context?, messageId: String?) {
        logDebug(this, "onNotificationRemoved", "push_debug_")
    }

    companion object {
        private fun processMessage(receiver: AliPushReceiver, message: CPushMessage, context: Context?) {
            logDebug(
                receiver,
                "onMessage, messageId: ${message.messageId}, title: ${message.title}, content:${message.content}",
                "push_debug_"
            )

            // Malformed or empty content is dropped here inside the background task, so no
            // notification is shown and no event is posted.
            val pushNotify = try {
                Gson().fromJson(message.content, PushNotify::class.java)
            } catch (e: JsonParseException) {
                null
            } ?: return
            // Showing the notification runs on its own thread, so it and the sticky post below
            // happen in no fixed order.
            thread { persistPushMessage(context, pushNotify) }
            EventBus.getDefault().postSticky(pushNotify)
        }

        private fun persistPushMessage(context: Context?, pushNotify: PushNotify) {
            // With no context nothing is shown, but processMessage still posts the event.
            if (context == null) return
            NotificationHelper.notifyPush(context, pushNotify)
        }
    }
}
