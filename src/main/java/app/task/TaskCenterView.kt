/*
 * The callbacks TaskCenterPresenter calls on its weakly held view. onError, which the presenter
 * uses on every failure, comes from LoadingView.
 */
package app.task

import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.TaskGroup
import com.vellavo.photopicker.base.LoadingView

/**
 * What TaskCenterPresenter reports to the task center screen.
 */
interface TaskCenterView : LoadingView {
    fun showTaskCenter(taskCenter: TaskGroup)

    /** A claimed reward: the asset change, the task's id and the task_type sent with the claim. */
    fun onTaskRewarded(coin: AssetChange, id: String, index: Int)

    fun onAudioUploadSuccess()
    /**
     * Called on every failed upload path, the empty-path case included. After a failed save it
     * comes before onError.
     */
    fun onAudioUploadFailed()

    /** A task changed on the server (e.g. signed in), so the lists are to be reloaded. */
    fun onRefreshTasks()
}
