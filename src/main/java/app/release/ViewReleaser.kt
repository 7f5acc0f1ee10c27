package app.release

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

/** Notifies every [Releasable] registered on this view and on all views below it. */
fun View.releaseViewTree() {
    // allViews yields this view itself and every descendant.
    for (v in allViews) {
        v.getReleaseHolder().releaseAll()
    }
}

/** Convenience for releasing all direct children of this group. */
fun ViewGroup.releaseChildren() {
    // Only direct children; deeper descendants are not released.
    for (v in children) {
        v.getReleaseHolder().releaseAll()
    }
}

private val releaseTagKey = R.id.view_tag_release_callback_list
private val flagTagKey = R.id.view_tag_release_flag

/**
 * Views without a list get an empty one stored, so releasing tags each visited view.
 */
private fun View.getReleaseHolder(): ReleaseCallbackList {
    var holder = getTag(releaseTagKey) as ReleaseCallbackList?
    if (holder == null) {
        holder = ReleaseCallbackList()
        setTag(releaseTagKey, holder)
    }
    return holder
}

/** Stores [value] as the view's release flag tag. */
fun View.setReleaseFlag(value: Boolean) {
    setTag(flagTagKey, value)
}
