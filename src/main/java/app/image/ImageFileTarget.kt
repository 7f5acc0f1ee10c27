/*
 * The empty overrides satisfy CustomTarget's abstract callbacks, so a subclass overrides only
 * onResourceReady, where the downloaded File arrives. onLoadCleared stays a no-op.
 */
package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Glide target for a download as a file (Glide.with(..).asFile()); subclasses override the
 * callbacks they need. Nothing is held, so clearing has nothing to release.
 */
open class ImageFileTarget : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
