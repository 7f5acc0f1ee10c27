/*
 * Drives profile editing by uploading media through UploadManager and then recording the returned
 * URL with an ApiClient call. Each outcome is reported to the weakly held ProfileView, and
 * callbacks are skipped when view is null. Image uploads pick the avatar or album endpoint, and
 * audio uploads pass a blank-URL check before they are saved. Saving or deleting the intro audio
 * also updates the cached UserSession user and posts a session event. saveProfile converts form
 * strings into the numbers the edit endpoint takes.
 */
package app.profile

import android.net.Uri
import app.session.LoadingHelper
import app.session.UploadManager
import app.session.UploadManager.MediaPrefix
import app.session.UploadManager.MediaType
import app.session.UserSession
import app.util.mapHttpResult
import app.util.mapHttpResultWrapped
import app.util.toast.showToastMessage
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/**
 * Presenter for profile editing.
 * Handles media uploads via UploadManager and saves profile data via ApiService.
 */
class ProfilePresenter : WeakViewPresenter<ProfileView>() {

    /**
     * Upload an image (avatar or album), then call the server API.
     */
    fun pickImage(path: Uri, isAvatar: Boolean) {
        // The prefix chooses where UploadManager stores the file, and isAvatar also picks the
        // server call on success.
        val mediaPrefix = if (isAvatar) MediaPrefix.AVATAR else MediaPrefix.ALBUM
        UploadManager.uploadMedia(
            mediaPrefix,
            listOf(path),
            MediaType.TYPE_IMAGE,
            object : UploadManager.UploadCallback {
                override fun onSuccess(paths: List<String>) {
                    if (isAvatar) {
                        // Only one Uri is uploaded, so paths[0] is the single stored URL; an empty
                        // list would throw here.
                        mapHttpResultWrapped(ApiClient.apiService.uploadAvatar(paths[0]))
                            .subscribe(
                                { response ->
                                    view?.let {
                                        // When the response has no data, the uploaded path and
                                        // status 1 are used as defaults, and a null message
                                        // becomes an empty string.
                                        it.onAvatarUploaded(
                                            response.data?.avatar ?: paths[0],
                                            response.data?.status ?: 1,
                                            response.message ?: ""
                                        )
                                    }
                                    // The loading dialog is dismissed on every image outcome,
                                    // after the view callback on avatar success and before it in
                                    // the other cases.
                                    LoadingHelper.dismiss()
                                },
                                { err ->
                                    LoadingHelper.dismiss()
                                    view?.onError(err)
                                })
                    } else {
                        mapHttpResult(ApiClient.apiService.addPhotoCard(paths[0]))
                            .subscribe(
                                { record ->
                                    LoadingHelper.dismiss()
                                    // The record returned by addPhotoCard is passed on with
                                    // isAlbum set to false.
                                    view?.onAlbumItemAdded(record, false)
                                },
                                { err ->
                                    LoadingHelper.dismiss()
                                    view?.onError(err)
                                })
                    }
                }

                override fun onFailure(error: Throwable) {
                    LoadingHelper.dismiss()
                    view?.onError(error)
                }
            })
    }

    /**
     * Upload audio recording then save via server API.
     */
    fun uploadIntroFile(path: String, duration: Int) {
        UploadManager.uploadAudioFile(path, MediaPrefix.INTRO, object : UploadManager.UploadCallback {
            override fun onSuccess(paths: List<String>) {
                // A missing or blank URL counts as a failed upload, so the view is told without
                // calling the server.
                val voice = paths.firstOrNull()
                if (voice == null || voice.isBlank()) {
                    showToastMessage("语音上传失败【上传链接为空】")
                    view?.onUploadFailed()
                    return
                }
                // The save runs only after the file upload succeeds, because the server call needs
                // the URL the upload returns.
                uploadIntroAudio(voice, duration)
            }

            override fun onFailure(error: Throwable) {
                showToastMessage("语音上传失败，请重新录制上传【" + error.message + "】")
                view?.onUploadFailed()
            }
        })
    }

    /**
     * Save intro audio to server.
     */
    private fun uploadIntroAudio(voice: String, duration: Int) {
        mapHttpResult(ApiClient.apiService.updateVoiceIntroduce(voice, duration))
            .subscribe(
                {
                    // The cached user mirrors the saved voice with status 2 and the given
                    // duration, and postEventOn runs only when a user is cached; the view is
                    // notified either way.
                    UserSession.user?.let {
                        it.introAudio = voice
                        it.introAudioStatus = 2
                        it.introAudioDuration = duration
                        UserSession.postEventOn()
                    }
                    view?.onIntroAudioSaved()
                },
                { err -> view?.onError(err) })
    }

    /** Delete intro audio from server. */
    fun deleteIntroAudio() {
        mapHttpResult(ApiClient.apiService.deleteVoiceIntroduce())
            .subscribe(
                {
                    UserSession.user?.let {
                        // Deletion resets the cached audio fields to null, status 0 and duration
                        // 0.
                        it.introAudio = null
                        it.introAudioStatus = 0
                        it.introAudioDuration = 0
                        UserSession.postEventOn()
                    }
                    view?.onIntroCleared()
                },
                { err -> view?.onError(err) })
    }

    /** Load a specific record by ID using backend API. */
    fun loadRecord(recordId: Long) {
        // The response body is ignored, and only the requested id is passed back to the view on
        // success.
        mapHttpResult(ApiClient.apiService.getGalleryByCover(recordId))
            .subscribe(
                {
                    view?.onRecordLoaded(recordId)
                },
                { err -> view?.onError(err) })
    }

    /** Save profile edits to the server. */
    fun saveProfile(
        cover: String?,
        nick: String,
        birth: String,
        height: String,
        weight: String,
        province: String,
        city: String,
        profession: String,
        education: String,
        hobbyId: Int?,
        hobbyOtherId: Int?,
        hobbySaId: Int?,
        tags: String,
        income: String
    ) {
        // Height must be digits once "cm" is removed, so "170cm" becomes 170 and any other text
        // makes toInt throw before the request is sent. Weight works the same way: "60kg" becomes
        // 60, and a blank weight becomes null.
        val h = height.replace("cm", "").toInt()
        val w = if (!weight.isBlank()) weight.replace("kg", "").toInt() else null
        val incomeVal = parseIncomeCode(income)
        val occ = orEmpty(profession)
        val edu = orEmpty(education)
        // When cover is null the cached avatar is sent, or an empty string if no user is cached.
        mapHttpResult(
            ApiClient.apiService.editUser(
                nick, cover ?: UserSession.user?.avatar ?: "", birth, h, w,
                incomeVal, province, city,
                profession = occ, education = edu,
                nature = hobbyId, emotional = hobbyOtherId, appointment = hobbySaId, tags = tags
            )
        ).subscribe(
            {
                view?.onProfileSaved()
            },
            { err -> view?.onError(err) })
    }

    /**
     * Maps the six income range labels to codes 1 to 6 in list order, and blank or unlisted text
     * yields 0.
     */
    private fun parseIncomeCode(text: String): Int {
        if (text.isBlank()) return 0
        return when (text) {
            "10万以下" -> 1
            "10万~20万" -> 2
            "20万~30万" -> 3
            "30万~50万" -> 4
            "50万~100万" -> 5
            "100万以上" -> 6
            else -> 0
        }
    }

    /**
     * Blank or whitespace-only text becomes an empty string, and any other text is returned
     * unchanged, including surrounding spaces.
     */
    private fun orEmpty(value: String): String = if (!value.isBlank()) value else ""
}
