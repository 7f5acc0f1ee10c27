/*
 * Shows the call notification from a foreground service. Each start command either puts the
 * service in the foreground with that notification or, when there is no notification, stops the
 * service.
 */
package com.vellavo.sx.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.session.NotificationHelper

/**
 * Keeps the process in the foreground while a call's room is joined (started by
 * ZEGOEngineManager on LOGINED, stopped by CallManager when the call ends), with the call
 * notification.
 */
class CallForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationHelper.getCallNotification()
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            stopSelf()
        }
        // The system does not recreate the service after its process is killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The notification is removed together with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 0x5151
    }
}
