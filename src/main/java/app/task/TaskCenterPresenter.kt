/*
 * Each method sends one request through ApiClient, unwraps it with mapHttpResult and reports to
 * the weakly held view. The null-safe calls drop any result that arrives after the view is gone.
 * Signing in only asks the view to reload, while claiming passes the asset change back. The voice
 * upload chains a file upload to a profile update.
 */
package app.task

import app.session.UploadManager
import app.session.UploadManager.MediaPrefix
import app.session.UserSession
import app.util.mapHttpResult
import app.util.toast.showToastMessage
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/**
 * Task center: loads the new and daily tasks (api/task/v1/task-center), signs in for today
 * (api/task/v1/sign), claims a task's reward and uploads the voice intro of the voice task.
 */
class TaskCenterPresenter : WeakViewPresenter<TaskCenterView>() {

    fun loadTasks() {
        ApiClient.apiService.getTaskCenter().mapHttpResult()
            .subscribe({ view?.showTaskCenter(it) }, { view?.onError(it) })
    }

    /** Signing in completes the SignToday task; the lists are reloaded to show its new status. */
    fun signToday() {
        ApiClient.apiService.signTask().mapHttpResult()
            .subscribe({ view?.onRefreshTasks() }, { view?.onError(it) })
    }

    /**
     * taskType goes to the server with the claim and comes back to the view unchanged, together
     * with taskId, so the screen can tell which row was claimed.
     */
    fun receiveReward(taskId: String, taskType: Int) {
        ApiClient.apiService.submitTaskCenter(taskId, taskType).mapHttpResult()
            .subscribe({ view?.onTaskRewarded(it, taskId, taskType) }, { view?.onError(it) })
    }

    /**
     * Uploads the recorded file, then saves it as the user's voice intro (what the voice task
     * asks for). Every failure ends in onAudioUploadFailed, so the loading dialog is closed.
     */
    fun uploadAudio(path: String, duration: Int) {
        UploadManager.uploadAudioFile(path, MediaPrefix.INTRO, object : UploadManager.UploadCallback {
            override fun onSuccess(paths: List<String>) {
                val voice = paths.firstOrNull()
                // A successful upload that returns no path, or a blank one, is treated as a
                // failure instead of being saved.
                if (voice.isNullOrBlank()) {
                    showToastMessage("语音上传失败【上传链接为空】")
                    view?.onAudioUploadFailed()
                    return
                }
                ApiClient.apiService.updateVoiceIntroduce(voice, duration).mapHttpResult()
                    .subscribe({
                        // The local user gets the new path, duration and status 2 before
                        // postEventOn, so listeners see the new intro without a reload. With no
                        // signed-in user, only the view is told.
                        UserSession.user?.let {
                            it.introAudio = voice
                            it.introAudioStatus = 2
                            it.introAudioDuration = duration
                            UserSession.postEventOn()
                        }
                        view?.onAudioUploadSuccess()
                    }, {
                        view?.onAudioUploadFailed()
                        view?.onError(it)
                    })
            }

            override fun onFailure(error: Throwable) {
                showToastMessage("语音上传失败，请重新录制上传【" + error.message + "】")
                view?.onAudioUploadFailed()
            }
        })
    }
}
