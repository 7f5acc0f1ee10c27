package app.mine

import com.vellavo.photopicker.base.LoadingView
import com.vellavo.chat.entity.CoverMedia

/**
 * Mine-tab view contract for the image uploads started from the tab.
 */
interface MineView : LoadingView {
    /**
     * An album image was stored (POST api/user/gallery); photoCard is the server's record.
     */
    fun onPhotoAdded(photoCard: CoverMedia)

    /**
     * The avatar was saved. status is the review state (2 means under review) and message the
     * server's text for the toast.
     */
    fun onAvatarUpdated(avatar: String, status: Int, message: String)
}
