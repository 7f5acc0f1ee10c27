/*
 * Lets the user pick images and videos from local albums in a paged four-column grid and returns
 * the chosen items to the caller, optionally after a square crop. bindPresenter turns intent
 * extras into a paged media loader and limits for MediaPickerPresenter, onViewInit builds the grid
 * and starts album loading once permission allows, and the presenter answers through showFolders,
 * showMediaPage and updateSelection. Confirming goes through handleConfirmSelection, which either
 * returns the selection at once or runs prepareCrop, then startCrop, then the UCrop launcher
 * registered in onCreate. pendingCropItem carries the item from prepareCrop to that launcher's
 * result callback.
 */
package com.vellavo.sx.ui.media

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.view.TriangleView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMediaFolder
import com.yalantis.ucrop.UCrop
import app.binding.MediaPickerFolderBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.LoadingHelper
import app.media.MediaGridAdapter
import app.media.MediaItem
import app.media.MediaPickerPresenter
import app.media.MediaPickerView
import app.media.PickerCallback
import app.util.compressUriToFile
import app.util.getCropCacheDir
import app.util.getMimeType
import app.util.isJpeg
import app.util.isMediaGranted
import app.util.isPng
import app.util.isVisualMediaSelectedGranted
import app.util.logDebug as logMessage
import app.util.parseUri
import app.util.requestMediaPermissions
import app.util.setNotFastClickListener

/**
 * Serves as the presenter's view and as the listener for both the grid adapter and the folder
 * picker, which get this activity through setListener in onViewInit.
 */
class MediaPickerActivity : BaseActivity<MediaPickerView, MediaPickerPresenter?, MediaPickerFolderBinding>(), MediaPickerView, PickerCallback {

    /**
     * Read from "bundle_10" in onCreate, and it gates both the registration of the crop launcher
     * and the crop branch in handleConfirmSelection.
     */
    private var cropEnabled = false
    /**
     * Stays null when crop is off, and startCrop then returns the item uncropped.
     */
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by prepareCrop before the crop starts. If it is null when a crop succeeds, the result is
     * dropped.
     */
    private var pendingCropItem: MediaItem? = null

    private var adapter: MediaGridAdapter? = null

    /**
     * After the permission request succeeds, albums are reloaded so newly granted media show up.
     */
    override fun onCameraClicked() {
        requestMediaPermissions {
            presenter?.loadAlbums()
        }
    }

    override fun onItemCheckClicked(item: MediaItem?) {
        // A null item is ignored rather than forwarded.
        presenter?.onItemClick(item ?: return)
    }

    override fun onFolderChanged(folder: LocalMediaFolder?) {
        mBinding?.labelText?.text = folder?.getFolderName() ?: ""
        // Passes the items the grid shows now, so the presenter can work against the current
        // contents when switching folder.
        presenter?.switchFolder(folder, adapter?.data)
    }

    /**
     * With reset, the grid is replaced; without it, the page is appended. When only selected-media
     * access is granted, an entry with mime type ":ADD_SELECT" goes first unless the first item is
     * already the add button, e.g. page [a, b] becomes [add, a, b].
     */
    override fun showMediaPage(news: List<MediaItem>?, reset: Boolean, hasMore: Boolean) {
        var resItems: MutableList<MediaItem>?
        if (reset) {
            if (!isMediaGranted() && isVisualMediaSelectedGranted(
                )
            ) {
                resItems = news?.toMutableList()
                if (resItems != null && adapter?.isAddButton(resItems.getOrNull(0)) == false) {
                    //插入一个加号
                    val addItem = MediaItem()
                    addItem.setMimeType(":ADD_SELECT")
                    resItems.add(0, addItem)
                }
            } else resItems = news?.toMutableList()
            adapter?.setNewInstance(resItems ?: mutableListOf())
        } else {
            adapter?.addData(news?.toMutableList() ?: mutableListOf<MediaItem>())
        }
        // An empty or null page ends load-more; any other page completes the current load so the
        // next one can be requested.
        if (news.isNullOrEmpty()) adapter?.loadMoreModule?.loadMoreEnd()
        else adapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun showFolders(folders: List<LocalMediaFolder?>?) {
        // The label starts on the first folder's name, and null folders are dropped before they
        // reach the picker.
        mBinding?.labelText?.text = folders?.firstOrNull()?.folderName ?: ""
        mBinding?.folderPicker?.setData(folders?.filterNotNull())
    }

    override fun bindLayout(): MediaPickerFolderBinding {
        return MediaPickerFolderBinding.inflate(layoutInflater)
    }

    /**
     * MAX_FILE_SIZE is 100 MiB and is the default per-file filter; DEFAULT_LIMIT_SIZE is 15 MiB
     * and is the default total-size limit; MAX_TOTAL_SIZE is twice that, 30 MiB.
     */
    companion object {
        /**文件上限大小*/
        private const val MAX_FILE_SIZE = 100 * 1024 * 1024L
        private const val DEFAULT_LIMIT_SIZE = 15 * 1024 * 1024L
        private const val MAX_TOTAL_SIZE = DEFAULT_LIMIT_SIZE * 2L
    }

    override fun bindPresenter(): MediaPickerPresenter? {
        // Both maximum counts are raised to at least "bundle_3", e.g. bundle_3 = 9 and bundle_4 =
        // 3 (or missing, so 0) gives maxImageCount 9.
        val mediaType = intent?.getIntExtra("bundle_1", SelectMimeType.ofAll()) ?: SelectMimeType.ofAll()
        val mixed = intent?.getBooleanExtra("bundle_2", false) ?: false
        val count1 = intent?.getIntExtra("bundle_3", 0) ?: 0;
        val maxImageCount = (intent?.getIntExtra("bundle_4", 0) ?: 0).coerceAtLeast(count1)
        val maxVideoCount = (intent?.getIntExtra("bundle_5", 0) ?: 0).coerceAtLeast(count1)

        // 过滤视频时长
        val filterVideoMinSecond = intent?.getIntExtra("bundle_6", 0) ?: 0
        val filterVideoMaxSecond = intent?.getIntExtra("bundle_7", 0) ?: 0
        // "bundle_8" filters out single files above that size at load time, while "bundle_9" is
        // the total limit given to the presenter and, in onViewInit, to the adapter.
        val compressFileSize = intent?.getLongExtra("bundle_8", MAX_FILE_SIZE) ?: MAX_FILE_SIZE
        val totalFileSize = intent?.getLongExtra("bundle_9", DEFAULT_LIMIT_SIZE) ?: DEFAULT_LIMIT_SIZE
        // The page strategy makes the loader return pages, which fits the reset/append split in
        // showMediaPage and the adapter's load-more hook.
        val mediaLoader = PictureSelector.create(this)
            .dataSource(mediaType)
            .setFilterVideoMinSecond(filterVideoMinSecond)
            .setFilterVideoMaxSecond(filterVideoMaxSecond)
            .setFilterMaxFileSize(compressFileSize)
            .isPageStrategy(true)
            .buildMediaLoader()

        return MediaPickerPresenter(mediaLoader,mixed,count1,maxImageCount,maxVideoCount,totalFileSize)
    }

    /**
     * The triangle points up while loading and down otherwise.
     */
    override fun onLoadingChanged(loading: Boolean) {
        mBinding?.triangleIcon?.setDirection(
            if (loading) TriangleView.UP else TriangleView.DOWN)
    }

    override fun updateSelection(
        newSelected: List<MediaItem>?,
        allSelected: List<MediaItem>?,
        maxCount: Int
    ) {
        // With items selected the text shows count over maximum, e.g. 2 of 9 gives "2/9 完成", and
        // the hint turns enabled and blue. With none, it reads "请选择" and the hint is disabled.
        val listSize = allSelected?.size ?: 0
        if (listSize > 0) {
            mBinding?.countText?.setText("$listSize/$maxCount 完成")
            mBinding?.hintText?.setEnabled(true)
            mBinding?.hintText?.setTextColor(resources.getColor(R.color.blue))
        } else {
            mBinding?.countText?.setText("请选择")
            mBinding?.hintText?.setEnabled(false)
            mBinding?.hintText?.setTextColor(resources.getColor(R.color.blue_download))
        }
        adapter?.notifyChanged(newSelected, allSelected)
    }

    override fun needImmersion(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cropEnabled = intent?.getBooleanExtra("bundle_10", false) ?: false
        if (cropEnabled) {
            // registerForActivityResult has to run before the activity is started, so the launcher
            // is created here and not when cropping begins. A result without data is ignored.
            // RESULT_OK replaces the pending item's uri with the crop output and returns it alone,
            // while RESULT_ERROR is only logged and the picker stays open.
            cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val cropBundle = result.data ?: return@registerForActivityResult
                when (result.resultCode) {
                    RESULT_OK -> {
                        val croppedUri = UCrop.getOutput(cropBundle)
                        logMessage("裁剪结果：$croppedUri")
                        val media = pendingCropItem ?: return@registerForActivityResult
                        media.setUri(croppedUri)
                        setResultAndFinish(arrayListOf(media))
                    }
                    UCrop.RESULT_ERROR -> {
                        val cropError = UCrop.getError(cropBundle)
                        logMessage("裁剪异常：${cropError?.message}")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears the adapter's reference to this activity before teardown.
        adapter?.setListener(null)
        super.onDestroy()
    }

    override fun onViewInit() {
        // The thumbnail closes without setting a result, the top frame collapses the folder
        // picker, and the count text confirms the selection.
        mBinding?.thumbnailImage.setNotFastClickListener { finish() }
        mBinding?.topFrame.setNotFastClickListener { mBinding?.folderPicker?.collapse() }
        mBinding?.folderPicker?.setListener(this)
        mBinding?.countText.setNotFastClickListener { handleConfirmSelection() }
        mBinding?.hintText.setNotFastClickListener { checkEmptySelection() }

        mBinding?.itemList?.let {
            it.layoutManager = GridLayoutManager(this, 4)
            // Uses the same "bundle_9" key and default as bindPresenter, so the adapter and the
            // presenter share one total-size limit.
            val limitSize = intent?.getLongExtra(
                "bundle_9",
                DEFAULT_LIMIT_SIZE
            ) ?: DEFAULT_LIMIT_SIZE
            adapter = MediaGridAdapter(limitSize)
            adapter?.setListener(this)
            adapter?.loadMoreModule?.setOnLoadMoreListener { presenter?.loadMore() }
            it.adapter = adapter
        }

        // Full access loads at once, and no access asks first and loads on grant. Selected-only
        // access also loads directly, and showMediaPage then puts the add entry first.
        if (isMediaGranted()) {
            presenter?.loadAlbums()
        } else if (!isVisualMediaSelectedGranted()) {
            requestMediaPermissions { presenter?.loadAlbums() }
        } else {
            presenter?.loadAlbums()
        }
    }

    /**
     * Runs on IO behind a loading dialog. JPEG and PNG go straight to UCrop, while other types are
     * first re-encoded to a JPEG in the crop cache dir. A missing cache dir, a failed re-encode or
     * any exception returns the item uncropped.
     */
    private fun prepareCrop(item: MediaItem) {
        pendingCropItem = item

        LoadingHelper.show(this, false)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val sourceUri = item.path.parseUri()
                val type = getMimeType(sourceUri)
                if (!type.isJpeg() && !type.isPng()) {
                    logMessage("不是JPG/PNG：$type")
                    val cacheDir = getCropCacheDir()
                    if (cacheDir == null) {
                        logMessage("CacheDir = null")
                        withContext(Dispatchers.Main) { setResultAndFinish(arrayListOf(item)) }
                        return@launch
                    }

                    // A timestamped name keeps each attempt's file separate.
                    val cropSourceFile = File(cacheDir, "${System.currentTimeMillis()}_crop_source.jpg")
                    val ok = compressUriToFile(sourceUri, cropSourceFile)
                    if (ok) {
                        // Shadows the original uri with the re-encoded copy, so the crop reads the
                        // JPEG.
                        val sourceUri = Uri.fromFile(cropSourceFile)
                        logMessage("压缩成JPG成功：$sourceUri")
                        // startCrop uses the activity and the launcher, so it runs on Main, and a
                        // failure there still returns the item.
                        withContext(Dispatchers.Main) {
                            try {
                                startCrop(item, sourceUri)
                            } catch (e: Exception) {
                                setResultAndFinish(arrayListOf(item))
                            }
                        }
                    } else {
                        logMessage("压缩成JPG失败")
                        withContext(Dispatchers.Main) { setResultAndFinish(arrayListOf(item)) }
                    }
                } else {
                    logMessage("是JPG/PNG")
                    withContext(Dispatchers.Main) {
                        try {
                            startCrop(item, sourceUri)
                        } catch (e: Exception) {
                            setResultAndFinish(arrayListOf(item))
                        }
                    }
                }

            } catch (e: Exception) {
                // Also catches failures from parsing the path or reading the mime type.
                logMessage("prepareCrop 异常：${e.message}")
                withContext(Dispatchers.Main) { setResultAndFinish(arrayListOf(item)) }
            }
        }
    }

    /**
     * An empty selection finishes without setting a result. Crop runs only for exactly one image
     * with crop enabled, e.g. a single video or two images are returned directly.
     */
    private fun handleConfirmSelection() {
        val selected = presenter?.getSelectedItems()
        if (selected.isNullOrEmpty()) {
            finish()
            return
        }
        if (selected.size == 1 && PictureMimeType.isHasImage(selected[0].mimeType) && cropEnabled) {
            prepareCrop(selected[0])
        } else {
            setResultAndFinish(selected)
        }
    }

    private fun setResultAndFinish(selected: ArrayList<MediaItem>) {
        // Dismisses any loading dialog left by prepareCrop, then returns the list under
        // "bundle_media" with RESULT_OK.
        LoadingHelper.dismiss()
        val intent = Intent().putParcelableArrayListExtra("bundle_media", selected)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun checkEmptySelection() {
        val selectedList = presenter?.getSelectedItems()
        if (selectedList.isNullOrEmpty()) {
        }
    }

    /**
     * Writes to a timestamped JPEG in the crop cache dir with quality 90, a fixed 1:1 ratio, at
     * most 1080 by 1080, and hidden bottom controls. The outcome arrives in the callback
     * registered in onCreate. The loading dialog is dismissed once UCrop is launched.
     */
    private fun startCrop(source: MediaItem, sourceUri: Uri) {
        val launcher = cropLauncher ?: run {
            logMessage("CropLauncher = null")
            setResultAndFinish(arrayListOf(source))
            return
        }

        // 准备输出文件
        val cacheDir = getCropCacheDir()
        if (cacheDir == null) {
            logMessage("CacheDir = null")
            setResultAndFinish(arrayListOf(source))
            return
        }

        val outputUri = Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}_crop.jpg"))

        // 配置 UCrop
        logMessage("启动UCrop进行裁剪：$outputUri")
        var uCrop = UCrop.of(sourceUri, outputUri)
        val options =
            UCrop.Options().apply {
                setCompressionQuality(90)
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setHideBottomControls(true)
                withAspectRatio(1f, 1f)
                withMaxResultSize(1080, 1080)
            }
        uCrop = uCrop.withOptions(options)

        // 启动 UCrop 裁剪界面
        uCrop.start(this, launcher)

        // 隐藏加载动画
        LoadingHelper.dismiss()
    }
}
