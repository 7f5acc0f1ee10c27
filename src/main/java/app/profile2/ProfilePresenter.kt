/*
 * Saves a user profile and reports device data for a ProfileView. updateUserInfo first waits for
 * the OAID. uploadAvatar then either uploads the local image or goes straight to postUpdate, which
 * calls register and stores the returned user in UserSession. Every ending after the OAID
 * dismisses the loading indicator, on success or failure. Results reach the view only while view
 * is non-null.
 */
package app.profile2

import android.net.Uri

import app.session.AppPrefs
import app.session.DeviceInfoHelper
import app.session.LoadingHelper
import app.session.UploadManager
import app.session.UserSession

import app.util.mapHttpResult

import com.vellavo.photopicker.base.WeakViewPresenter

import com.vellavo.chat.entity.DeviceInfo

import com.vellavo.sx.http.ApiClient

class ProfilePresenter : WeakViewPresenter<ProfileView>() {

    fun updateUserInfo(
        localAvatarUri: Uri?,
        nick: String,
        birthday: String,
        sex: String,
        cloudAvatar: String?,
        title: String?
    ) {
        // Nothing is uploaded or sent until requestOaid answers, and the oaid it passes on may be
        // null.
        DeviceInfoHelper.requestOaid { oaid ->
            uploadAvatar(localAvatarUri, nick, birthday, sex, cloudAvatar, title, oaid)
        }
    }

    fun reportDeviceInfo(params: DeviceInfo) {
        val userId = UserSession.getUserId().toString()
        // A null OS version or user agent is sent as an empty string.
        val single = mapHttpResult(
            ApiClient.apiService.reportDouyinActive(
                userId, params.imei, params.oaid, params.androidId,
                params.osVersion.orEmpty(), params.ua.orEmpty(), 2
            )
        )

        // Both outcomes are discarded, so a failed report is neither retried nor shown.
        single.subscribe({
            // success, nothing to do
        }, {
            // ignore
        })
    }

    fun fetchSessionKey() {
        // Requests getRandomNick. The content goes to showMessage and any error goes to onError.
        val single = mapHttpResult(ApiClient.apiService.getRandomNick())
        single.subscribe({ content ->
            view?.showMessage(content)
        }, { error ->
            view?.onError(error)
        })
    }

    private fun uploadAvatar(
        localAvatarUri: Uri?,
        nickname: String,
        birthday: String,
        gender: String,
        cloudAvatar: String?,
        title: String?,
        oaid: String?
    ) {
        // With no local image there is no upload, and register is called with an empty avatar
        // path.
        if (localAvatarUri == null) {
            postUpdate(nickname, "", birthday, gender, cloudAvatar, title, oaid)

            return
        }

        // Uploads the single image under the avatar prefix, marked as an image.
        UploadManager.uploadMedia(
            UploadManager.MediaPrefix.AVATAR, listOf(
                localAvatarUri
            ), UploadManager.MediaType.TYPE_IMAGE, object : UploadManager.UploadCallback {

                override fun onSuccess(paths: List<String>) {
                    // Takes the first returned path. An empty list gives an empty avatar path
                    // rather than stopping the update.
                    val avatar = paths.getOrNull(0)
                    postUpdate(
                        nickname,
                        avatar ?: "",
                        birthday,
                        gender,
                        cloudAvatar,
                        title,
                        oaid
                    )
                }

                override fun onFailure(error: Throwable) {
                    // On upload failure register never runs, so the indicator must be closed here.
                    LoadingHelper.dismiss()
                    view?.showError(error)
                }
            })
    }

    private fun postUpdate(
        nickname: String,
        imagePath: String,
        birthday: String,
        gender: String,
        cloudAvatar: String?,
        title: String?,
        oaid: String?
    ) {
        // Null cloudAvatar, title and oaid are sent as empty strings. The registration method
        // comes from AppPrefs, and the Android ID is read at call time.
        val single = mapHttpResult(
            ApiClient.apiService.register(
                nickname,
                imagePath,
                birthday,
                gender,
                AppPrefs.getRegistMethod(),
                cloudAvatar.orEmpty(),
                title.orEmpty(),
                DeviceInfoHelper.getAndroidId(),
                oaid.orEmpty()
            )
        )

        single.subscribe({ userInfo ->
            LoadingHelper.dismiss()
            // The session is updated before onProfileSaved, so the view can already read the new
            // user.
            UserSession.setUser(userInfo)
            view?.onProfileSaved()
        }, { error ->
            LoadingHelper.dismiss()
            view?.showError(error)
        })
    }


}
