/*
 * Declares the callbacks ProfilePresenter invokes on its view after uploads, saves, deletes, loads
 * and failures, on top of LoadingView.
 */
package app.profile

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.CoverMedia

/**
 * Profile-specific view contract.
 */
interface ProfileView : LoadingView {
    fun onAvatarUploaded(url: String?, status: Int, message: String?)
    fun onAlbumItemAdded(record: CoverMedia, isAlbum: Boolean)
    fun onRecordLoaded(id: Long)
    fun onProfileSaved()
    fun onIntroAudioSaved()
    fun onIntroCleared()
    fun onUploadFailed()
}
