/*
 * When a Xiaomi vendor-push notification is tapped, runs the base receiver's handling and then
 * starts the splash activity, named by package and class, in a new task. Any failure to start it
 * is printed and swallowed.
 */
package com.vellavo.sx.internal.im

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.MiPushBroadcastReceiver
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 小米厂商推送回调接收器：点击通知时在新任务中打开闪屏页。
 */
class XiaomiPushReceiver : MiPushBroadcastReceiver() {
    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
        try {
            val cn = ComponentName("com.vellavo.sx", "com.vellavo.sx.launch.FlashLaunchActivity")
            val intent = Intent().apply {
                // A new task is needed because the receiver's context is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                component = cn
                context?.startActivity(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
