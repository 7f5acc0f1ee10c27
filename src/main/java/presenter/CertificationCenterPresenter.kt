/*
 * Uploads a recorded intro clip and then saves the returned link and the clip length as the user's
 * voice intro. uploadIntroAudio hands the file to UploadManager, and its success callback passes
 * the link to saveIntroAudio. When the save succeeds, saveIntroAudio updates the cached
 * UserSession user, posts a session event and tells the view. Every failure ends the same way: the
 * view gets onRecordingFinished and then onError. This covers a failed upload, an empty link and a
 * failed save call.
 */
package presenter

import app.session.UploadManager
import app.session.UserSession
import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/** The voice intro of the certification center: the recording is uploaded, then saved as the
 * user's intro (updateVoiceIntroduce). */
class CertificationCenterPresenter : WeakViewPresenter<CertificationCenterView>() {

    fun uploadIntroAudio(path: String, seconds: Int) {
        UploadManager.uploadAudioFile(path, UploadManager.MediaPrefix.INTRO, object : UploadManager.UploadCallback {
            override fun onSuccess(paths: List<String>) {
                val voice = paths.firstOrNull()
                // Only the first link counts. An empty list or a blank first link is handled like
                // a failed upload, and the server is not called.
                if (voice.isNullOrBlank()) {
                    getView()?.onRecordingFinished()
                    getView()?.onError(IllegalStateException("语音上传失败【上传链接为空】"))
                    return
                }
                saveIntroAudio(voice, seconds)
            }

            override fun onFailure(error: Throwable) {
                getView()?.onRecordingFinished()
                getView()?.onError(error)
            }
        })
    }

    private fun saveIntroAudio(voice: String, seconds: Int) {
        ApiClient.apiService.updateVoiceIntroduce(voice, seconds)
            .mapHttpResult()
            .subscribe({
                // The cached user, if there is one, is changed to match what was just saved. With
                // no cached user, only the event and the view callback run.
                UserSession.user?.let {
                    it.introAudio = voice
                    it.introAudioStatus = 2
                    it.introAudioDuration = seconds
                }
                UserSession.postEventOn()
                getView()?.onIntroAudioStatusChanged()
            }, {
                getView()?.onRecordingFinished()
                getView()?.onError(it)
            })
    }
}
