/*
 * Queues incoming instant messages and shows them one at a time as toast views over the current
 * activity, and suppresses them while a chat, audio chat or video chat screen is in front.
 * addMessage appends to the queue and calls loop. loop starts one main-thread coroutine that shows
 * each queued message 400 ms apart, then waits 4000 ms and hides the last view. The activity
 * lifecycle callbacks switch the stop flag, so init must be called once for that gating to happen.
 */
package com.vellavo.sx.view

import kotlinx.coroutines.SupervisorJob
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import com.vellavo.sx.ui.message.chat.ChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.AudioChatActivity
import com.vellavo.sx.ui.message.chat.audioVideo.VideoChatActivity
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.ActivityTracker

/**
 * des: 消息高级toast
 */
@SuppressLint("StaticFieldLeak")
object MessageToastManager : Application.ActivityLifecycleCallbacks {

    internal val queue = ArrayDeque<V2TIMMessage>()

    /**
     * True only while the coroutine is draining the queue, so repeated addMessage calls do not
     * start a second drain.
     */
    internal var isRun = false

    internal var currentView: View? = null

    private var lastView: View? = null

    /**
     * While true, addMessage drops new messages instead of queueing them.
     */
    private var stop = false

    /**
     * After the queue drains, this job may still be in its 4000 ms wait before hiding the view.
     */
    private var job: Job? = null

    /**
     * The Main dispatcher keeps every view operation on the UI thread, and SupervisorJob keeps one
     * failed launch from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun hide() {
        hide(currentView)
    }

    internal fun hide(view: View?) {
        MessageDialogTool.cancel(ActivityTracker.currentActivity, view)
    }

    private fun loop() {
        if (isRun) {
            return
        }
        isRun = true
        // Cancelling a job that is still in its final wait also drops its pending hide, so it
        // cannot remove a view shown by the new run.
        job?.cancel()
        job = scope.launch {
            // For example, three queued messages are shown at about 0, 400 and 800 ms, and each
            // new view replaces the previous one.
            while (!queue.isEmpty()) {
                show(queue.removeFirst())
                delay(400L)
            }
            // Cleared before the wait, so a message arriving during the 4000 ms restarts loop,
            // which cancels this job.
            isRun = false
            delay(4000L)
            hide(currentView)
        }
    }

    internal fun show(message: V2TIMMessage) {
        // With no current activity, the message has already been removed from the queue and is
        // dropped without being shown.
        ActivityTracker.currentActivity?.let {
            val view = ToastNewMsgView(it)
            view.setMessage(message)
            // The new view is recorded before the old one is hidden, so a later hide() targets the
            // new view.
            lastView = currentView
            currentView = view
            hide(lastView)
            MessageDialogTool.show(view, ActivityTracker.currentActivity)
        }
    }

    fun addMessage(v2TIMMessage: V2TIMMessage) {
        if (stop) {
            return
        }
        queue.add(v2TIMMessage)
        loop()
    }

    fun clear() {
        queue.clear()
    }

    /**
     * Does not cancel the running job; with the queue empty, its loop ends and only the delayed
     * hide remains.
     */
    fun clearAndStop() {
        clear()
        stop()
        hide()
    }

    fun start() {
        stop = false
    }

    fun stop() {
        stop = true
    }

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        // Entering one of these screens empties the queue, blocks new messages and hides the
        // current toast.
        when (activity) {
            is ChatActivity,
            is AudioChatActivity,
            is VideoChatActivity -> {
                clearAndStop()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Leaving one of these screens lets new messages queue again; messages cleared earlier are
        // not restored.
        when (activity) {
            is ChatActivity,
            is AudioChatActivity,
            is VideoChatActivity -> {
                start()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
