/*
 * Display contract the presenter drives: media pages with first-page and more flags, the folder
 * list, and selection updates.
 */
package app.media

import com.vellavo.photopicker.base.LoadingView
import com.luck.picture.lib.entity.LocalMediaFolder

interface MediaPickerView : LoadingView {
    fun showMediaPage(list: List<MediaItem>?, firstPage: Boolean, hasMore: Boolean)
    fun showFolders(folders: List<LocalMediaFolder?>?)
    fun updateSelection(div: List<MediaItem>?, selected: List<MediaItem>?, max: Int)
}
