/*
 * Shows a task center as two lists filled by TaskCenterPresenter. It routes each task click by
 * status and task_id, and updates rows after a reward. Tasks are reloaded on every resume, on a
 * CompleteTaskEvent, on a refresh callback and after an audio upload succeeds, and each load
 * replaces both adapters' lists in showTaskCenter. Status 0 opens the screen or action that
 * fulfils the task and status 1 claims the reward. onTaskRewarded then sets the row to 2 locally,
 * so it ignores clicks until the next load.
 */
package com.vellavo.sx.ui.mine.task

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListScreenBinding
import app.nav.IntentNav
import app.session.LoadingHelper
import app.session.NotificationHelper
import app.session.UserResourceManager
import app.session.UserSession
import app.task.TaskAdapter
import app.task.TaskCenterPresenter
import app.task.TaskCenterView
import app.util.PopupDialogs
import app.util.setNotFastClickListener
import app.util.checkContextPermission as showPermissionTip
import app.util.showCustomDialogView as showTipDialog
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.TaskGroup
import com.vellavo.chat.entity.TaskItem
import com.vellavo.sx.ui.container.MainActivity
import com.vellavo.sx.ui.feed.publish.FeedPublishActivity
import com.vellavo.sx.ui.mine.certification.CertificationCenterActivity
import com.vellavo.sx.ui.mine.intro.EditIntroActivity
import com.vellavo.sx.ui.mine.invitation.InvitationActivity
import com.vellavo.sx.ui.mine.profile.ProfileActivity
import com.vellavo.sx.ui.mine.setting.notify.NotificationActivity
import com.vellavo.sx.ui.mine.videoauth.VideoAuthActivity
import com.vellavo.sx.view.dialog.customdialog.CommonTipDialog
import event.CompleteTaskEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskCenterActivity : BaseActivity<TaskCenterView, TaskCenterPresenter, ListScreenBinding>(true), TaskCenterView {

    companion object {
        fun start(context: Context?) {
            if (context != null) {
                IntentNav.startActivity(context, TaskCenterActivity::class.java, emptyArray())
            }
        }
    }

    override fun bindLayout(): ListScreenBinding {
        return ListScreenBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): TaskCenterPresenter? {
        return TaskCenterPresenter()
    }

    /**
     * Reached after onAudioPicked starts an upload. The loading indicator shown there is dismissed
     * on both outcomes, and a success reloads the lists so the voice task shows its new status.
     */
    override fun onAudioUploadSuccess() {
        LoadingHelper.dismiss()
        presenter?.loadTasks()
    }

    override fun onAudioUploadFailed() {
        LoadingHelper.dismiss()
    }

    override fun onRefreshTasks() {
        presenter?.loadTasks()
    }

    private val newTaskAdapter = TaskAdapter()
    private val dayTaskAdapter = TaskAdapter()

    override fun showTaskCenter(taskCenter: TaskGroup) {

        // MessageNotice status is worked out on the device instead of being taken from the server.
        // Unless it is already 2, it becomes 1 when notifications are enabled and 0 otherwise. A
        // user who has just turned notifications on therefore gets the claim path (status 1) on
        // the next load.
        val messageNotice = taskCenter.newTask.firstOrNull { it.task_id == "MessageNotice" }
        if (messageNotice != null && messageNotice.status != 2) {
            messageNotice.status = if (NotificationHelper.areNotificationsEnabled(this@TaskCenterActivity)) {
                1
            } else {
                0
            }
        }

        // setNewInstance swaps in each adapter's whole list, so no rows from the previous load
        // remain.
        newTaskAdapter.setNewInstance(taskCenter.newTask.toMutableList())
        dayTaskAdapter.setNewInstance(taskCenter.dayTask.toMutableList())
    }

    override fun needImmersion(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCompleteTaskEvent(event: CompleteTaskEvent) {
        presenter?.loadTasks()
    }

    override fun onResume() {
        super.onResume()
        presenter?.loadTasks()
    }

    override fun onViewInit() {
        mBinding?.header?.iconImage.setNotFastClickListener {
            closeActivity(this@TaskCenterActivity)
        }

        mBinding?.header?.subtitleText?.text = "任务中心"

        mBinding?.placeholderImage?.setImageResource(
            if (UserSession.isFemale()) {
                R.drawable.icon_task_placeholder_female
            } else {
                R.drawable.icon_task_placeholder_male
            }
        )

        // The top list shows daily tasks and the bottom list shows new tasks. Both click wrappers
        // call handleTaskClick, so which wrapper is attached to which list does not change
        // behaviour.
        mBinding?.listTop?.apply {
            layoutManager = LinearLayoutManager(this@TaskCenterActivity)
            adapter = this@TaskCenterActivity.dayTaskAdapter
            this@TaskCenterActivity.dayTaskAdapter.setItemAction {
                onNewTaskItemClick(this@TaskCenterActivity, it)
            }
        }

        mBinding?.listBottom?.apply {
            layoutManager = LinearLayoutManager(this@TaskCenterActivity)
            adapter = this@TaskCenterActivity.newTaskAdapter
            this@TaskCenterActivity.newTaskAdapter.setItemAction {
                onDayTaskItemClick(this@TaskCenterActivity, it)
            }
        }
    }

    private fun closeActivity(activity: TaskCenterActivity) {
        activity.finish()
    }

    private fun handleTaskClick(taskItem: TaskItem) {

        // Status 2 has no branch, so finished tasks ignore clicks. A status-0 task whose task_id
        // matches no case also does nothing.
        when (taskItem.status) {
            0 -> {
                when (taskItem.task_id) {
                    "SignToday" -> {
                        presenter?.signToday()
                    }

                    "InitiateWordChat" -> {
                        // Every chat and call task opens MainActivity tab 1, while FirstThumb
                        // opens tab 0.
                        MainActivity.openTab(this@TaskCenterActivity, 1)
                    }

                    "InitiateVoiceChat" -> {
                        MainActivity.openTab(this@TaskCenterActivity, 1)
                    }

                    "InitiateVideoChat" -> {
                        MainActivity.openTab(this@TaskCenterActivity, 1)
                    }

                    "InitiateGreetChat" -> {
                        MainActivity.openTab(this@TaskCenterActivity, 1)
                    }

                    "CallTask" -> {
                        MainActivity.openTab(this@TaskCenterActivity, 1)
                    }

                    "LongCall" -> {
                        MainActivity.openTab(this@TaskCenterActivity, 1)
                    }

                    "FirstThumb" -> {
                        MainActivity.openTab(this@TaskCenterActivity, 0)
                    }

                    "MessageNotice" -> {
                        NotificationActivity.start(this@TaskCenterActivity)
                    }

                    "InviteFriends" -> {
                        InvitationActivity.start(this@TaskCenterActivity)
                    }

                    "PersonalInfo" -> {
                        ProfileActivity.start(this@TaskCenterActivity)
                    }

                    "UploadGallery" -> {
                        ProfileActivity.start(this@TaskCenterActivity)
                    }

                    "VoiceIdentify" -> {
                        val activity = this@TaskCenterActivity
                        // openAudioPicker runs from the callback passed to showPermissionTip,
                        // which also receives the code 2 and a rationale about needing the
                        // microphone.
                        showPermissionTip(2, "录制音频需要你的麦克风权限") {
                            openAudioPicker(activity)
                        }
                    }

                    "VideoIdentify" -> {
                        VideoAuthActivity.start(this@TaskCenterActivity)
                    }

                    "PublishDynamic" -> {
                        FeedPublishActivity.start(this@TaskCenterActivity)
                    }

                    "RealIdentify" -> {
                        CertificationCenterActivity.start(this@TaskCenterActivity)
                    }

                    "Manifesto" -> {
                        EditIntroActivity.start(this@TaskCenterActivity)
                    }
                }
            }

            1 -> {
                // The claim sends both task_id and task_type for the clicked row.
                presenter?.receiveReward(taskItem.task_id, taskItem.task_type)
            }
        }
    }

    private fun openAudioPicker(activity: TaskCenterActivity) {
        // The recorder hands back a file path and a length in seconds, and onAudioPicked passes
        // that length on as the upload duration.
        PopupDialogs.showAudioRecordView(activity) { path, seconds ->
            onAudioPicked(activity, path, seconds)
        }
    }

    private fun onAudioPicked(activity: TaskCenterActivity, path: String, duration: Int) {
        LoadingHelper.show(activity, false)
        activity.presenter?.uploadAudio(path, duration)
    }

    private fun onNewTaskItemClick(activity: TaskCenterActivity, taskItem: TaskItem) = activity.handleTaskClick(taskItem)

    private fun onDayTaskItemClick(activity: TaskCenterActivity, taskItem: TaskItem) = activity.handleTaskClick(taskItem)

    /**
     * The id is searched in both adapters because the same id could sit in either list. Every
     * match is set to 2 and its adapter is fully redrawn; the index argument is not read here.
     */
    override fun onTaskRewarded(coin: AssetChange, id: String, index: Int) {

        // The asset change is applied before any row or dialog is updated.
        UserResourceManager.applyResourceChange(coin)

        val dayTask = dayTaskAdapter.data.firstOrNull { it.task_id == id }
        if (dayTask != null) {
            dayTask.status = 2
            dayTaskAdapter.notifyDataSetChanged()
        }

        val newTask = newTaskAdapter.data.firstOrNull { it.task_id == id }
        if (newTask != null) {
            newTask.status = 2
            newTaskAdapter.notifyDataSetChanged()
        }

        // At most one dialog appears. Points income is shown if integration_change is positive;
        // otherwise coin income is shown if coin_change is positive. For example, a reward of 0
        // points and 5 coins shows the coin dialog, and 0 and 0 shows none.
        if (coin.integration_change > 0f) {
            val dialog = CommonTipDialog(this@TaskCenterActivity, CommonTipDialog.JIFEN_INCOME)
            dialog.setJifenInCome(coin.integration_change)
            showTipDialog(dialog)
        } else if (coin.coin_change > 0) {
            val dialog = CommonTipDialog(this@TaskCenterActivity, CommonTipDialog.COIN_INCOME)
            dialog.setCoinInCome(coin.coin_change)
            showTipDialog(dialog)
        }
    }
}
