/*
 * Receives picker UI events; the grid adapter raises the camera and item-check events.
 */
package app.media

import com.luck.picture.lib.entity.LocalMediaFolder

interface PickerCallback {
    fun onFolderChanged(folder: LocalMediaFolder?)
    fun onCameraClicked()
    fun onLoadingChanged(loading: Boolean)
    fun onItemCheckClicked(media: MediaItem?)
}
