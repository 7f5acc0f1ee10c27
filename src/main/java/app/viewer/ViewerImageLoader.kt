/*
 * Adapts Glide to XPopup's image viewer. Each page gets a new PhotoView, the snapshot is loaded
 * into the view passed in, and getImageFile downloads the source into Glide's cache and returns
 * that file.
 */
package app.viewer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.photoview.PhotoView
import java.io.File

/** Loads the full-screen viewer's images with Glide. */
object ViewerImageLoader : XPopupImageLoader {
    override fun loadImage(position: Int, uri: Any, popupView: ImageViewerPopupView, snapshotView: PhotoView?, progressBar: ProgressBar?): View {
        val photoView = PhotoView(popupView.context)
        // Glide is tied to the new PhotoView, so the load follows that view's lifecycle.
        Glide.with(photoView).load(uri).into(photoView)
        return photoView
    }

    override fun loadSnapshot(uri: Any, snapshot: PhotoView, srcView: ImageView?) {
        Glide.with(snapshot).load(uri).into(snapshot)
    }

    override fun getImageFile(context: Context, uri: Any): File? =
        runCatching { Glide.with(context).downloadOnly().load(uri).submit().get() }.getOrNull()
}
