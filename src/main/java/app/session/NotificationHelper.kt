/*
 * Wraps the Android notification system for the app. It registers the default channel on Android
 * 8.0 and later, and posts chat and push notifications only when this package's process is neither
 * foreground nor visible. It also builds the ongoing call notification and briefly wakes a dark
 * screen. chatId holds the conversation currently on screen; notifyMessage posts nothing for that
 * id. Every tappable notification opens MainActivity when its helper reports ready, otherwise
 * FlashLaunchActivity. Notification ids come from the current time in seconds, so ids are shared
 * between message and push notifications.
 */
package app.session

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.vellavo.chat.entity.PushNotify
import com.vellavo.sx.launch.FlashLaunchActivity
import com.vellavo.sx.ui.container.MainActivity
import app.util.runOnMainThread

object NotificationHelper {

    /**
     * Set through setChatId and compared in notifyMessage; a message whose id equals it is dropped
     * whatever the app's state.
     */
    private var chatId: String? = null

    /**
     * @param context Context
     * @param chatId String
     * @param title String?
     * @param text String
     * @param rm Boolean 为 true 时显示后立即取消该通知
     */
    @SuppressLint("WrongConstant")
    private fun showNotification(
        context: Context,
        chatId: String,
        title: String?,
        text: String,
        rm: Boolean
    ) {
        // The target activity is chosen when the notification is built, not when it is tapped.
        val nIntent =
            Intent(context, if (MainActivity.helper.isReady()) MainActivity::class.java else FlashLaunchActivity::class.java)
        // The channel id must match the one createChannels registers; on Android 8.0 and later, a
        // notification posted to an unregistered channel is not shown.
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.msg_boom))
            .setSmallIcon(R.mipmap.msg_boom)
            .setContentTitle(title)
            .setContentText(text)
            .setWhen(System.currentTimeMillis())
            .setCategory("msg")
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setColor(Color.WHITE)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    nIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Epoch seconds truncated to Int. Two notifications posted at 12.3 s and 12.9 s both get
        // id 12, so the second replaces the first.
        val notifyId = (System.currentTimeMillis() / 1000).toInt()
        manager.notify(notifyId, builder)
        // With rm set, the notification is posted and removed immediately, yet wakeScreen below
        // still runs.
        if (rm) {
            manager.cancel(notifyId)
        }
        wakeScreen(context)
    }

    /**
     * 获取通话通知
     * @return Notification?
     */
    fun getCallNotification(): Notification? {
        var notification: Notification? = null
        // The builder runs inside the block given to runOnMainThread. The function returns
        // whatever notification holds when that call returns, and null if the block has not run by
        // then.
        runOnMainThread {
            val application = ShixinApplication.instance
            notification = NotificationCompat.Builder(
                application,
                application.getString(R.string.default_notification_channel_id)
            )
                .setSmallIcon(R.mipmap.msg_boom)
                .setContentTitle(application.getString(R.string.app_name))
                .setContentText("正在通话中...")
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
        }
        return notification
    }

    /**
     * 创建消息通知的Channel 8.0或以上需要
     * @param application 必须是Application
     */
    private fun createChannels(application: Application) {

        // NotificationChannel exists only from Android 8.0, so older versions create nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val defaultChannelName = application.getString(R.string.default_notification_channel_name)
            val defaultChannelId = application.getString(R.string.default_notification_channel_id)

            createChannel(
                application,
                defaultChannelName,
                defaultChannelId,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
    }

    /**
     * 创建消息通知的Channel 8.0或以上需要
     * @param context Context
     * @param channelName String
     * @param channelId String
     * @param importance Int
     */
    private fun createChannel(
        context: Context,
        channelName: String,
        channelId: String,
        importance: Int
    ) {
        // Any exception is swallowed, leaving no channel and no error for the caller.
        try {
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.enableVibration(true)
            channel.enableLights(true)
            // This setting applies to the whole channel, while showNotification separately marks
            // each message notification VISIBILITY_PRIVATE.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        } catch (_: Exception) {
        }
    }

    /**
     * 后台的通知
     */
    fun notifyMessage(context: Context, tencentId: String, title: String?, content: String) {
        if (tencentId == chatId)
            return
        // A notification is posted only when isAppInBackground finds no foreground or visible
        // process for this package.
        if (isAppInBackground(context)) {
            showNotification(context, "", title, content, chatId == tencentId)
        }
    }

    /**
     * 取消所有通知
     */
    fun cancelAll(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }

    /**
     * 当前显示的
     */
    fun getChatId(): String? {
        return chatId
    }

    fun isAppInBackground(context: Context): Boolean {

        // Only processes whose name equals the package name count, so processes with a suffix such
        // as ":remote" are ignored. If the list is null or holds no match, the result stays true
        // and the app counts as being in the background. For example, a matching process with
        // IMPORTANCE_VISIBLE counts as in front.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isInBackground = true
        val runningProcesses = activityManager.runningAppProcesses
        if (runningProcesses != null) {
            for (processInfo in runningProcesses) {
                if (processInfo.processName == context.packageName) {
                    isInBackground =
                        processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                }
            }
        }
        return isInBackground
    }

    fun areNotificationsEnabled(context: Context?): Boolean {
        // A null context yields false, as if notifications were off.
        return context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false
    }

    /**
     * 设置当前显示的ID
     */
    fun setChatId(cId: String?) {
        chatId = cId
    }

    /**
     * 唤醒屏幕
     */
    @SuppressLint("InvalidWakeLockTag")
    fun wakeScreen(context: Context) {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        @Suppress("DEPRECATION")
        if (!pm.isInteractive) {
            @Suppress("DEPRECATION")
            val mWakelock = pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or
                        PowerManager.SCREEN_DIM_WAKE_LOCK, "bright"
            )
            mWakelock.acquire(2000L)
            mWakelock.release()
        }
    }

    fun initChannels(context: Application) {
        // Channel creation is passed to runOnMainThread, so callers may invoke this from any
        // thread.
        runOnMainThread { createChannels(context) }
    }

    fun notifyPush(context: Context, pushNotify: PushNotify) {
        // Both conditions must hold: the app must count as in the background, and the push must
        // report canShow.
        if (isAppInBackground(context) && pushNotify.canShow) {
            val nIntent =
                Intent(
                    context, if (MainActivity.helper.isReady())
                        MainActivity::class.java
                    else FlashLaunchActivity::class.java
                )
            val builder = NotificationCompat.Builder(
                context,
                context.getString(R.string.default_notification_channel_id)
            )
                .setSmallIcon(R.mipmap.msg_boom)
                .setContentTitle(pushNotify.content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setColor(Color.WHITE)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        nIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .build()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notifyId = (System.currentTimeMillis() / 1000).toInt()
            manager.notify(notifyId, builder)
        }
    }
}
