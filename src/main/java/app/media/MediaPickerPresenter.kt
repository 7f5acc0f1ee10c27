/*
 * Loads albums and pages of media through an IBridgeMediaLoader, wraps each LocalMedia in a
 * MediaItem and pushes pages, folders and selection to the attached MediaPickerView. refresh,
 * loadMore, loadPage and switchFolder share the paging state: folder, pageIndex, hasMore and
 * loading. switchFolder stores that state, with the shown list, on the folder being left, so a
 * folder opened again is restored without a load. Use starts with loadAlbums, which clears the
 * selection and loads the first folder. onItemClick then checks each pick against the size, count
 * and mixing limits and renumbers mSelectedItems.
 */
package app.media

import android.widget.Toast
import com.vellavo.photopicker.base.WeakViewPresenter
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import app.util.logCall as logCallImp
import app.util.toast.showToastMessage

/**
 * maxCount caps the whole selection, while maxImageCount and maxVideoCount cap each type. A limit
 * of 1 makes a new pick replace the old one instead of being refused. maxImageSize applies to
 * images only.
 */
class MediaPickerPresenter(
     private val mLoader: IBridgeMediaLoader,
    private val canMixSelect: Boolean,
    private val maxCount: Int,
    private val maxImageCount: Int,
    private val maxVideoCount: Int,
    private val maxImageSize: Long,
    private val mSelectedItems: ArrayList<MediaItem> = ArrayList<MediaItem>()
) : WeakViewPresenter<MediaPickerView>() {
    private var folder: LocalMediaFolder? = null
    /**
     * Set from a page request until its result is applied, or until switchFolder restores a cached
     * folder; loadMore does nothing while it is set.
     */
    private var loading = false

    /**
     * The next page to request; it starts at 1 and goes up by one after each applied page.
     */
    private var pageIndex = DEFAULT_PAGE_INDEX

    private var hasMore = true

    private fun describeFolder(folder: LocalMediaFolder?): String {
        return "LocalMediaFolder: folderName=" + folder?.getFolderName() + ", folderTotalNum=" +
                folder?.getFolderTotalNum() + ", data size=" + folder?.getData()?.size +
                ", page=" + folder?.getCurrentDataPage() + ", hasMore=" +
                folder?.isHasMore()
    }

    /**
     * Builds a new MediaItem for each LocalMedia. A matching entry in mSelectedItems is swapped
     * for the new object, so the selection refers to what the list shows. modelType becomes idx +
     * 1: the 1-based order for a selected item and 0 (idx -1) for the rest. Null input gives null.
     */
    private fun convertMediaList(list: List<LocalMedia>?): List<MediaItem>? {
        return list?.map { media ->
            val item = MediaItem()
            val idx = mSelectedItems.indexOf(media)
            if (idx >= 0) {
                mSelectedItems.set(idx, item)
            }
            item.copyFrom(media, idx >= 0)
            item.modelType = idx + 1
            item
        }
    }

    /**
     * Returns the items it unchecked to make room, so the view can repaint them. Returns null when
     * the pick is refused with a toast, or when nothing had to be cleared. Only a pick that is not
     * refused is checked and added.
     */
    private fun selectItem(item: MediaItem): List<MediaItem>? {
        // 判断文件大小
        if (com.luck.picture.lib.config.PictureMimeType.isHasImage(item.mimeType)) {
            if (item.size > maxImageSize) {
                showToastMessage(this, "图片太大了，不支持该图片", Toast.LENGTH_LONG)
                return null
            }
        }
        // 判断是否可选
        var clear: MutableList<MediaItem>? = null
        if (PictureMimeType.isHasImage(item.mimeType)) {
            if (maxCount == 1) {
                // 最多只能选一个：替换之前的选择
                clear = ArrayList<MediaItem>(mSelectedItems)
                mSelectedItems.clear()
                clear.forEach { media -> media.setChecked(false); media.modelType = 0 }
            } else {
                if (!canMixSelect && hasVideoSelected()) {
                    showToastMessage(this, "不能同时选择图片和视频", Toast.LENGTH_LONG)
                    return null
                }
                // This replaces the previous image and keeps any selected videos.
                if (maxImageCount == 1) {
                    // 单张
                    clear = ArrayList<MediaItem>(mSelectedItems.filter { com.luck.picture.lib.config.PictureMimeType.isHasImage(it.mimeType) })
                    mSelectedItems.removeAll(clear)
                    clear.forEach { media -> media.setChecked(false); media.modelType = 0 }
                } else {
                    // Example: with maxCount 9, maxImageCount 3 and three images selected, the
                    // total check passes (3 < 9) and the image check refuses a fourth image.
                    if (mSelectedItems.size >= maxCount) {
                        showToastMessage(this, "最多只能选择${maxCount}个", Toast.LENGTH_LONG)
                        return null
                    } else if (countImages() >= maxImageCount) {
                        showToastMessage(this, "最多只能选择${maxImageCount}张图片", Toast.LENGTH_LONG)
                        return null
                    }
                }
            }
        } else if (PictureMimeType.isHasVideo(item.mimeType)) {
            if (maxCount == 1) {
                clear = ArrayList<MediaItem>(mSelectedItems)
                mSelectedItems.clear()
                clear.forEach { media -> media.setChecked(false); media.modelType = 0 }
            } else {
                if (!canMixSelect && hasImageSelected()) {
                    showToastMessage(this, "不能同时选择图片和视频", Toast.LENGTH_LONG)
                    return null
                }
                if (maxVideoCount == 1) {
                    clear = ArrayList<MediaItem>(mSelectedItems.filter { com.luck.picture.lib.config.PictureMimeType.isHasVideo(it.mimeType) })
                    mSelectedItems.removeAll(clear)
                    clear.forEach { media -> media.setChecked(false); media.modelType = 0 }
                } else {
                    if (mSelectedItems.size >= maxCount) {
                        showToastMessage(this, "最多只能选择${maxCount}个", Toast.LENGTH_LONG)
                        return null
                    } else if (countVideos() >= maxVideoCount) {
                        showToastMessage(this, "最多只能选择${maxVideoCount}个视频", Toast.LENGTH_LONG)
                        return null
                    }
                }
            }
        } else {
            showToastMessage(this, "不支持的文件类型", Toast.LENGTH_LONG)
            return null
        }
        item.setChecked(true)
        if (mSelectedItems.indexOf(item) < 0) {
            mSelectedItems.add(item)
        }
        return clear
    }

    private fun deselectItem(item: MediaItem): List<MediaItem>? {
        item.setChecked(false)
        mSelectedItems.remove(item)
        return listOf(item)
    }

    private fun countImages(): Int {
        return mSelectedItems.count {
            com.luck.picture.lib.config.PictureMimeType.isHasImage(
                it.getMimeType()
            )
        }
    }

    private fun countVideos(): Int {
        return mSelectedItems.count {
            com.luck.picture.lib.config.PictureMimeType.isHasVideo(
                it.getMimeType()
            )
        }
    }

    private fun hasImageSelected(): Boolean {
        return mSelectedItems.any {
            com.luck.picture.lib.config.PictureMimeType.isHasImage(
                it.mimeType
            )
        }
    }

    private fun hasVideoSelected(): Boolean {
        return mSelectedItems.any {
            com.luck.picture.lib.config.PictureMimeType.isHasVideo(
                it.mimeType
            )
        }
    }

    /**
     * Without mixing, the limit follows the type already picked; with nothing picked it is
     * maxCount.
     */
    private fun getMaxSelectable(): Int {
        return if (canMixSelect) {
            maxCount
        } else {
            when {
                hasImageSelected() -> maxImageCount
                hasVideoSelected() -> maxVideoCount
                else -> maxCount
            }
        }
    }

    /**
     * Shows every folder, then loads the first; an empty list passes null, which requests bucket
     * -1.
     */
    private fun onAlbumsLoaded(folders: MutableList<LocalMediaFolder?>) {
        view?.showFolders(folders)
        refresh(folders.firstOrNull())
    }

    /**
     * The loader is asked for pageIndex; page only feeds the log and the firstPage flag (page ==
     * 1) sent to the view.
     */
    private fun loadPage(page: Int) {
        logCallImp(
            "开始拉取列表：page=" + page + ", folder=" + describeFolder(folder)
        )
        loading = true
        val requested = folder
        mLoader.loadPageMediaData(folder?.bucketId ?: -1L, pageIndex, DEFAULT_PAGE_SIZE, object : OnQueryDataResultListener<LocalMedia>() {
            override fun onComplete(data: java.util.ArrayList<LocalMedia>?, isHasNextPage: Boolean) {
                logCallImp(
                    "拉取列表成功：" + data?.size + ", hasMore=" + isHasNextPage
                )
                // A page of a folder that was left while it loaded is dropped.
                if (folder !== requested) return
                pageIndex++
                hasMore = isHasNextPage
                // 返回的是 LocalMedia ，需要转换成 MediaItem
                view?.showMediaPage(convertMediaList(data), page == 1, isHasNextPage)
                loading = false
            }
        })
    }

    /**
     * list is the adapter's current items. They are saved with pageIndex and hasMore onto the
     * folder being left. A target with cached data is shown from that cache at its saved page, and
     * an empty target is reloaded through refresh. A null target changes nothing after the save.
     */
    fun switchFolder(folder: LocalMediaFolder?, list: List<MediaItem>?) {
        // 检查 folder 的缓存
        logCallImp(
            "切换folder：当前adapter items数量：" + list?.size +
                    ", 新的folder：" + describeFolder(
                folder
            )
        )
        this.folder?.also { current ->
            current.setData(ArrayList<LocalMedia>(list.orEmpty()))
            current.setCurrentDataPage(pageIndex)
            current.setHasMore(hasMore)
        }
        folder?.also { f ->
            if (f.getData().size > 0) {
                logCallImp(
                    "当前folder缓存数据已存在：size=" + f.getData().size +
                            ", page=" + f.getCurrentDataPage() + ", hasMore=" + f.isHasMore()
                )
                this.folder = f
                pageIndex = f.getCurrentDataPage()
                hasMore = f.isHasMore()
                // A page still loading for the folder that was left is dropped when it arrives.
                loading = false
                // 把缓存的数据显示出来
                view?.showMediaPage(convertMediaList(f.data), true, hasMore)
            } else {
                logCallImp("缓存数据不存在")
                refresh(f)
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers share later changes.
     */
    fun getSelectedItems(): ArrayList<MediaItem> = mSelectedItems


    /**
     * modelType is reset first so a deselected item shows no number. The selection is then
     * renumbered 1..n in list order, so removing B from A, B, C leaves A as 1 and C as 2. The view
     * gets div, the whole selection and the current limit.
     */
    fun onItemClick(item: MediaItem) {
        item.modelType = 0
        val div = if (item.isChecked()) {
            deselectItem(item)
        } else {
            selectItem(item)
        }
        var count = 0
        mSelectedItems.forEach { media ->
            count++
            media.modelType = count
        }
        view?.updateSelection(div, mSelectedItems, getMaxSelectable())
    }

    /**
     * Clears the selection and pushes that empty state before the albums arrive.
     */
    fun loadAlbums() {
        mSelectedItems.clear()
        view?.updateSelection(null, mSelectedItems, getMaxSelectable())
        mLoader.loadAllAlbum { onAlbumsLoaded(it) }
    }

    fun loadMore() {
        logCallImp("列表加载更多")
        if (loading) return
        loadPage(pageIndex)
    }

    /**
     * Ignored while the same folder is loading; otherwise the folder restarts from page 1 with
     * hasMore reset.
     */
    fun refresh(f: LocalMediaFolder?) {
        logCallImp("列表刷新")
        if (loading && f === folder) return
        this.folder = f
        pageIndex = DEFAULT_PAGE_INDEX
        hasMore = true
        loadPage(pageIndex)
    }

    companion object {
        /**
         * Pages hold 60 items and are numbered from 1.
         */
        private const val DEFAULT_PAGE_SIZE = 40 + 20
        private const val DEFAULT_PAGE_INDEX = 1
    }
}
