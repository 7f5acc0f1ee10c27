/*
 * Gives subclassing activities one path for picking media. A launch method records the request
 * code, selection limit and crop flag in fields, then fires a pre-registered picker launcher; if
 * launching throws, it offers the camera after a dialog and a permission check. Picker and camera
 * results both flow into handlePickResult. On a background coroutine it trims the pick to the
 * limit, splits images from videos, rejects mixed picks and drops files over the size or duration
 * limits. It then reports through onPicked, or sends a single image to UCrop when cropping is on,
 * and the crop flow also ends in onPicked. All launchers are registered in onCreate, and the
 * shared fields go through the instance state so a result arriving after recreation keeps its
 * request code and limits.
 */
package com.vellavo.photopicker.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.session.LoadingHelper
import app.util.FileStamp
import app.util.showCameraFallbackDialog
import app.util.checkContextPermission as checkPermissionThen
import app.util.compressUriToFile
import app.util.getCropCacheDir
import app.util.getFileUri
import app.util.getImageCacheDir
import app.util.getMimeType
import app.util.getVideoCacheDir
import app.util.isJpeg
import app.util.isPng
import app.util.logDebug
import app.util.tryAction as runSafely
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.Toast

/**
 * 基类：统一接入 Jetpack PhotoPicker（相册）+ UCrop（大图限制 + 单图裁剪）
 *
 * - 支持多选和单选
 * - 限制只能选择图片或视频（不能混选）
 */
abstract class BasePhotoPickerActivity<V, P, VB : ViewBinding>(autoInitMdView: Boolean = false) : BaseActivity<V, P, VB>(autoInitMdView) {

    /** 按可选数量注册的 PhotoPicker launcher，N=1~getMaxCount() */
    private val resultLaunchers = mutableMapOf<Int, ActivityResultLauncher<PickVisualMediaRequest>>()
    /** 当前请求码 */
    private var pickerRequestCode = 0
    /** 本次选择上限，回调后按该值再次截断，避免返回超额数据。 */
    private var maxSelectCount = 0

    /** 拍照启动器 */
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    /** 拍照输出路径 */
    private var cameraUri: Uri? = null

    /** 裁剪启动器 */
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    /** 启动裁剪的源文件 */
    private var cropSourceUri: Uri? = null

    /**
     * Read only once, in onCreate, to decide how many pick launchers exist. launchPhotoPicker
     * clamps its limit to this value, so it should return the same number for the whole life of
     * the activity.
     */
    open fun getMaxCount(): Int = 1

    /** 是否启动裁剪（仅单图模式生效，默认 false） */
    private var cropEnabled: Boolean = false

    /**
     * 返回图片最大字节数（<=0 表示不限制）
     */
    open fun getMaxImageBytes(requestCode: Int): Long = 15 * 1024 * 1024

    /**
     * 返回视频最大字节数（<=0 表示不限制）
     */
    open fun getMaxVideoBytes(requestCode: Int): Long = 100 * 1024 * 1024

    /**
     * 返回视频最大秒数（<=0 表示不限制）
     */
    open fun getVideoMaxSeconds(requestCode: Int): Int = 60

    /**
     * 返回视频最小秒数（<=0 表示不限制）
     */
    open fun getVideoMinSeconds(requestCode: Int): Int = 0

    /**
     * 选择结果回调
     * @param requestCode 请求码
     * @param images 图片列表
     * @param videos 视频列表
     */
    abstract fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>)

    /**
     * 未选择回调（可选重写）
     */
    open fun onNoSelection(requestCode: Int) {}

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending request code, limit, crop flag and the camera and crop file URIs,
        // so callbacks delivered after recreation behave as if the activity had not been
        // recreated.
        savedInstanceState?.let { state ->
            pickerRequestCode = state.getInt(KEY_REQUEST_CODE, pickerRequestCode)
            maxSelectCount = state.getInt(KEY_MAX_SELECT, maxSelectCount)
            cropEnabled = state.getBoolean(KEY_CROP_ENABLED, cropEnabled)
            cameraUri = state.getParcelable(KEY_CAMERA_URI)
            cropSourceUri = state.getParcelable(KEY_CROP_SOURCE_URI)
        }
        // Registration runs on every creation, before the activity is started and always in the
        // same order, so a result pending across recreation reaches the matching callback.
        registerPickLaunchers()
        registerCameraLauncher()
        registerCropLauncher()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These five fields are the whole state the result callbacks read; any state added to that
        // set needs saving here and restoring in onCreate.
        outState.putInt(KEY_REQUEST_CODE, pickerRequestCode)
        outState.putInt(KEY_MAX_SELECT, maxSelectCount)
        outState.putBoolean(KEY_CROP_ENABLED, cropEnabled)
        outState.putParcelable(KEY_CAMERA_URI, cameraUri)
        outState.putParcelable(KEY_CROP_SOURCE_URI, cropSourceUri)
    }

    private companion object {
        const val KEY_REQUEST_CODE = "photo_picker_request_code"
        const val KEY_MAX_SELECT = "photo_picker_max_select"
        const val KEY_CROP_ENABLED = "photo_picker_crop_enabled"
        const val KEY_CAMERA_URI = "photo_picker_camera_uri"
        const val KEY_CROP_SOURCE_URI = "photo_picker_crop_source_uri"
    }

    // ==================== PhotoPicker 接入 ====================

    /** 注册 1..getMaxCount() 的 PhotoPicker launcher */
    private fun registerPickLaunchers() {
        // N=1：单选 contract
        resultLaunchers[1] = registerForActivityResult(SingleImageContract()) { uri ->
            val uris = if (uri != null) listOf(uri) else emptyList()
            // Reads pickerRequestCode when the result arrives rather than capturing it at launch,
            // because after recreation only the restored field holds the code.
            handlePickResult(pickerRequestCode, uris)
        }
        // N>=2：MultiImageContract + 动态 maxItems
        for (n in 2..getMaxCount()) {
            // Each count gets its own contract instance because maxItems is fixed at construction;
            // with getMaxCount() of 1 this loop registers nothing.
            resultLaunchers[n] = registerForActivityResult(MultiImageContract(n)) { uris ->
                handlePickResult(pickerRequestCode, uris)
            }
        }
    }

    /** 单选以图或者视频, 不支持裁剪 */
    fun launchPhotoPickerImage(requestCode: Int) {
        // Launching can throw, for example when no activity handles the intent; any exception
        // sends the user to the camera fallback in photo mode.
        try {
            pickerRequestCode = requestCode
            maxSelectCount = 1
            cropEnabled = false
            // A missing launcher ends the call silently, with neither onPicked nor onNoSelection.
            val launcher = resultLaunchers[1] ?: return
            // This single launcher accepts images and videos, so onPicked may receive the pick in
            // either list.
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
            launcher.launch(request)
        } catch (e: Exception) {
            logDebug("启动PhotoPicker失败:${e.message}")
            launchCameraFallback(requestCode, false)
        }
    }

    /**
     * 选择图片（单选）
     * @param cropMode 是否启动裁剪
     */
    fun launchSingleImagePicker(requestCode: Int, cropMode: Boolean = false) {
        try {
            pickerRequestCode = requestCode
            maxSelectCount = 1
            // Only this method can enable cropping. The other launch methods reset cropEnabled
            // to false.
            cropEnabled = cropMode
            val launcher = resultLaunchers[1] ?: return
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            launcher.launch(request)
        } catch (e: Exception) {
            logDebug("启动PhotoPicker失败:${e.message}")
            // With cropMode on, a photo taken through this fallback still reaches the crop step,
            // because cropEnabled stays set when the camera result enters handlePickResult.
            launchCameraFallback(requestCode, false)
        }
    }

    /**
     * 选择视频（单选）
     */
    fun launchVideoPicker(requestCode: Int) {
        try {
            pickerRequestCode = requestCode
            maxSelectCount = 1
            cropEnabled = false
            val launcher = resultLaunchers[1] ?: return
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
            launcher.launch(request)
        } catch (e: Exception) {
            logDebug("启动PhotoPicker失败:${e.message}")
            // Video picks fall back to recording video, and launchCamera passes the duration limit
            // to the camera.
            launchCameraFallback(requestCode, true)
        }
    }

    /**
     * 选择照片（支持一个或多个）
     * @param requestCode 请求码
     * @param preLimit 选择上限；launcher 按 1..getMaxCount() 取值。
     */
    fun launchPhotoPicker(requestCode: Int, preLimit: Int) {
        try {
            pickerRequestCode = requestCode
            // The raw preLimit is kept as the limit handlePickResult enforces, even outside the
            // launcher range; a preLimit of 0 turns every result into onNoSelection.
            maxSelectCount = preLimit
            cropEnabled = false
            // Picks the launcher whose maxItems matches: preLimit 9 with getMaxCount() 6 uses the
            // 6-item launcher, and preLimit 0 uses the single one.
            val n = preLimit.coerceIn(1, getMaxCount())
            val launcher = resultLaunchers[n] ?: return
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            launcher.launch(request)
        } catch (e: Exception) {
            logDebug("启动PhotoPicker失败:${e.message}")
            launchCameraFallback(requestCode, false)
        }
    }

    // ==================== 异步处理 ====================

    /** 处理选择结果：校验 → 分离图片/视频 → 大小/时长过滤 → 单图裁剪 */
    private fun handlePickResult(requestCode: Int, uris: List<Uri>) {
        logDebug("处理选择结果:${uris}")
        // Read once so the trimming and the toast text use the same limit.
        val expectedSelectCount = maxSelectCount
        // maxSelectCount starts at 0, so a result that arrives with no launch recorded before it
        // counts as nothing selected.
        if (uris.isEmpty() || expectedSelectCount <= 0) {
            onNoSelection(requestCode)
            return
        }

        // 防御性截断：返回数量超过上限时只保留前 N 个
        val selectedUris = if (uris.size > expectedSelectCount) {
            // Keeps the first N in the order returned: nine URIs with a limit of six keeps items 0
            // to 5 and shows the toast.
            val limitedUris = uris.subList(0, expectedSelectCount)
            showToastMessage("当前最多可选${expectedSelectCount}张照片", Toast.LENGTH_LONG)
            limitedUris
        } else {
            uris
        }

        // Captured on the main thread before the coroutine starts, so the crop decision belongs to
        // this result and not to a later launch.
        val cropRequested = cropEnabled

        // 后台线程处理：分离图片/视频、校验文件大小和视频时长
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val imageUris = mutableListOf<Uri>()
                val videoUris = mutableListOf<Uri>()

                // 分离图片和视频
                for (uri in selectedUris) {
                    // URIs whose type cannot be resolved are skipped, and types that are neither
                    // image nor video match no branch, so both are dropped without a toast.
                    val mimeType = contentResolver.getType(uri) ?: continue
                    when {
                        mimeType.startsWith("image/") -> {
                            // Mixing is detected as soon as the second kind appears; the whole
                            // result is abandoned with a toast and no callback, not just the odd
                            // item.
                            if (videoUris.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    showToastMessage("不能同时选择图片和视频", Toast.LENGTH_LONG)
                                }
                                return@launch
                            }
                            imageUris.add(uri)
                        }
                        mimeType.startsWith("video/") -> {
                            if (imageUris.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    showToastMessage("不能同时选择图片和视频", Toast.LENGTH_LONG)
                                }
                                return@launch
                            }
                            videoUris.add(uri)
                        }
                    }
                }

                // 处理图片
                val imageMaxSize = getMaxImageBytes(requestCode)
                // A limit of 0 or less skips the image size check entirely.
                if (imageMaxSize > 0 && imageUris.isNotEmpty()) {
                    var removedCount = 0
                    val validUris = mutableListOf<Uri>()

                    for (uri in imageUris) {
                        val fileSize = queryFileSize(uri)
                        logDebug("图片大小${uri}: ${formatSize(fileSize)}")

                        // A size of 0 means queryFileSize could not tell, and such images are
                        // kept; with the 15 MB default, a 20 MB image is removed and counted.
                        if (fileSize <= 0 || fileSize <= imageMaxSize) {
                            validUris.add(uri)
                        } else {
                            removedCount++
                        }
                    }

                    // The list is replaced in place because the crop decision below reads
                    // imageUris; the toast appears only when something was dropped.
                    if (removedCount > 0) {
                        imageUris.clear()
                        imageUris.addAll(validUris)
                        withContext(Dispatchers.Main) {
                            showToastMessageDefault("图片不能超过${formatSize(imageMaxSize)}，${removedCount}个图片已被剔除")
                        }
                    }
                }

                // 处理视频
                if (videoUris.isNotEmpty()) {
                    val videoMaxSize = getMaxVideoBytes(requestCode)
                    val videoMinSeconds = getVideoMinSeconds(requestCode)
                    val videoMaxSeconds = getVideoMaxSeconds(requestCode)

                    var sizeRemovedCount = 0
                    var durationRemovedCount = 0
                    val validUris = mutableListOf<Uri>()

                    for (uri in videoUris) {
                        var shouldKeep = true

                        // 检查文件大小
                        if (videoMaxSize > 0) {
                            val fileSize = queryFileSize(uri)
                            logDebug("视频大小${uri}: ${formatSize(fileSize)}")
                            // As with images, an unknown size of 0 keeps the video.
                            if (fileSize > 0 && fileSize > videoMaxSize) {
                                shouldKeep = false
                                sizeRemovedCount++
                            }
                        }

                        // 检查视频时长
                        if (shouldKeep && (videoMinSeconds > 0 || videoMaxSeconds > 0)) {
                            val durationSeconds = getVideoDuration(uri)
                            logDebug("视频时长${uri}: ${durationSeconds}秒")
                            // A duration of 0 means unreadable and keeps the video; with min 3 and
                            // max 60, both a 75-second clip and a 2-second clip are removed.
                            if (durationSeconds > 0) {
                                if (videoMinSeconds > 0 && durationSeconds < videoMinSeconds) {
                                    shouldKeep = false
                                    durationRemovedCount++
                                } else if (videoMaxSeconds > 0 && durationSeconds > videoMaxSeconds) {
                                    shouldKeep = false
                                    durationRemovedCount++
                                }
                            }
                        }

                        if (shouldKeep) {
                            validUris.add(uri)
                        }
                    }

                    if (sizeRemovedCount > 0 || durationRemovedCount > 0) {
                        videoUris.clear()
                        videoUris.addAll(validUris)
                        // When both kinds of removal happen, only the size message is shown.
                        if (sizeRemovedCount > 0) {
                            withContext(Dispatchers.Main) {
                                showToastMessageDefault("视频不能超过${formatSize(videoMaxSize)}")
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                // Shows both bounds as configured, so the defaults read as 0-60.
                                showToastMessageDefault("视频时长限制${videoMinSeconds}-${videoMaxSeconds}秒")
                            }
                        }
                    }
                }

                // 单图且需要裁剪时，进入裁剪流程
                withContext(Dispatchers.Main) {
                    // Cropping needs exactly one image left after filtering; otherwise onPicked
                    // gets the lists as they are, which may both be empty.
                    if (imageUris.size == 1 && cropRequested) {
                        logDebug("需要裁剪：${imageUris[0]}")
                        prepareCrop(requestCode, imageUris[0])
                    } else {
                        logDebug("返回数据:images=${imageUris}, videos=${videoUris}")
                        onPicked(requestCode, imageUris, videoUris)
                    }
                }
            } catch (t: Exception) {
                // Showing the error toast needs a switch to the main dispatcher, which can itself
                // throw once the scope is cancelled, so that failure is swallowed.
                try {
                    withContext(Dispatchers.Main) {
                        showToastMessageDefault("解析文件出错：${t.message}")
                    }
                } catch (e: Exception) {
                    // 提示失败时忽略
                }
            }
        }
    }

    /** 通过 ContentResolver 快速查询文件大小，三重降级策略。 */
    private fun queryFileSize(uri: Uri): Long {
        // 第一层：通过ContentResolver的字段查询
        try {
            // A null projection asks for every column; only OpenableColumns.SIZE is read from the
            // first row.
            contentResolver.query(uri, null, null, null, null)
                ?.use { cursor ->
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && cursor.moveToFirst()) {
                        val size = cursor.getLong(sizeIndex)
                        // Non-positive sizes are not trusted and fall through to the next level.
                        if (size > 0) return size
                    }
                }
        } catch (e: Exception) {
            logDebug("query获取文件大小失败: ${e.message}")
        }

        // 第二层：通过openFileDescriptor获取
        try {
            // statSize is -1 when the descriptor is not backed by a file of known size, so such
            // URIs fall through as well.
            contentResolver.openFileDescriptor(uri, "r")
                ?.use { pfd ->
                    val size = pfd.statSize
                    if (size > 0) return size
                }
        } catch (e: Exception) {
            logDebug("openFileDescriptor获取文件大小失败: ${e.message}")
        }

        // 第三层：通过file路径查询
        try {
            // uri.path is the path part of any URI, so this level finds a file only when that path
            // exists on local disk, as with file URIs.
            val path = uri.path
            if (path != null) {
                val file = File(path)
                if (file.exists()) {
                    // Unlike the first two levels, this one returns the length even when it is 0.
                    return file.length()
                }
            }
        } catch (e: Exception) {
            logDebug("File获取文件大小失败: ${e.message}")
        }

        // 0 is the shared "unknown" value that both callers keep instead of rejecting.
        return 0L
    }

    /** 获取视频时长（秒） */
    private fun getVideoDuration(uri: Uri): Long {
        // A new retriever is used per call and released in the finally block on every path.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(this, uri)
            val time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration key holds milliseconds as text, and integer division truncates, so
            // 59999 ms gives 59 s; a non-numeric value throws and ends up as 0.
            return time?.toLong()?.div(1000) ?: 0L
        } catch (e: Exception) {
            logDebug("MediaMetadataRetriever获取视频时长失败: ${e.message}")
        } finally {
            try {
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
                // 忽略
            }
        }
        return 0L
    }

    // ==================== 裁剪相关 ====================

    /** 注册裁剪 launcher */
    private fun registerCropLauncher() {
        // The callback reads pickerRequestCode and cropSourceUri, both of which survive recreation
        // through the saved state.
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 处理裁剪结果
            when {
                // A result without data reports nothing: neither onPicked nor onNoSelection is
                // called.
                result.data != null -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val uri = cropSourceUri
                        // The !! relies on the enclosing branch having checked data for null.
                        val resultUri = UCrop.getOutput(result.data!!)
                        logDebug("裁剪结果：$resultUri")
                        if (resultUri != null) {
                            returnUri(pickerRequestCode, resultUri)
                        } else {
                            // With no output URI, the image that was sent into the crop is
                            // returned instead.
                            uri?.let { returnUri(pickerRequestCode, it) }
                        }
                    } else if (result.resultCode == UCrop.RESULT_ERROR) {
                        // A crop error is only logged, and the caller gets no callback.
                        val error = UCrop.getError(result.data!!)
                        logDebug("裁剪异常：${error?.message}")
                    }
                }
            }
            // Cleared after every crop result so a stale source is never reused.
            cropSourceUri = null
        }
    }

    /** 裁剪准备：非 JPG/PNG 压缩为 JPG 后进入裁剪 */
    private fun prepareCrop(requestCode: Int, uri: Uri) {
        // The loading indicator stays up through compression. startCrop dismisses it after
        // launching, and returnUri dismisses it on every fallback path.
        LoadingHelper.show(this@BasePhotoPickerActivity, false)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // JPEG and PNG sources go to UCrop unchanged; any other type is first compressed
                // into a JPEG copy.
                val mimeType = getMimeType(uri)

                // JPG / PNG 直接裁剪
                if (mimeType.isJpeg() || mimeType.isPng()) {
                    logDebug("是JPG/PNG")
                    withContext(Dispatchers.Main) {
                        // 启动裁剪失败则降级返回原始 uri
                        try {
                            // Stored before starting so the crop callback can fall back to it and
                            // so it is saved with the instance state.
                            cropSourceUri = uri
                            startCrop(requestCode, uri)
                        } catch (e: Exception) {
                            returnUri(requestCode, uri)
                        }
                    }
                    return@launch
                }

                // 其他类型尝试转为 JPG
                logDebug("不是JPG/PNG：$mimeType")
                val cacheDir = getCropCacheDir()
                // Without a cache directory no copy can be made, so the uncropped original is
                // returned.
                if (cacheDir == null) {
                    logDebug("CacheDir = null")
                    withContext(Dispatchers.Main) {
                        returnUri(requestCode, uri)
                    }
                    return@launch
                }
                // The millisecond timestamp keeps repeated conversions from overwriting each
                // other's files.
                val targetFile = File(cacheDir, "${System.currentTimeMillis()}_crop_source.jpg")
                // On a false result the original URI goes back to the caller uncropped.
                if (compressUriToFile(uri, targetFile)) {
                    val jpgUri = Uri.fromFile(targetFile)
                    logDebug("压缩成JPG成功：$jpgUri")
                    withContext(Dispatchers.Main) {
                        // 启动裁剪失败则降级返回压缩后的 uri
                        try {
                            cropSourceUri = jpgUri
                            startCrop(requestCode, jpgUri)
                        } catch (e: Exception) {
                            returnUri(requestCode, jpgUri)
                        }
                    }
                } else {
                    logDebug("压缩成JPG失败")
                    withContext(Dispatchers.Main) {
                        returnUri(requestCode, uri)
                    }
                }
            } catch (e: Exception) {
                // Any exception here still ends in onPicked with the original, so the caller
                // always gets an answer from this path.
                logDebug("prepareCrop 异常：${e.message}")
                withContext(Dispatchers.Main) {
                    returnUri(requestCode, uri)
                }
            }
        }
    }

    /** 启动 UCrop 裁剪 */
    private fun startCrop(requestCode: Int, uri: Uri) {
        // Each early exit returns the source image uncropped, and returnUri also dismisses the
        // loading indicator.
        val launcher = cropLauncher
        if (launcher == null) {
            logDebug("CropLauncher = null")
            returnUri(requestCode, uri)
            return
        }
        val cacheDir = getCropCacheDir()
        if (cacheDir == null) {
            logDebug("CacheDir = null")
            returnUri(requestCode, uri)
            return
        }

        // The output goes to a new timestamped file in the crop cache, separate from the source
        // file.
        val destUri = Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}_crop.jpg"))
        logDebug("启动UCrop进行裁剪：$destUri")

        // 记录当前请求码，供裁剪结果回调使用
        pickerRequestCode = requestCode

        // Produces a square JPEG at quality 90, at most 1080 by 1080 pixels, with UCrop's bottom
        // controls hidden.
        val intent = UCrop.of(uri, destUri).withOptions(UCrop.Options().apply {
            setCompressionQuality(90)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setHideBottomControls(true)
            withAspectRatio(1f, 1f)
            withMaxResultSize(1080, 1080)
        })

        // The intent is sent through the registered crop launcher, so the outcome arrives in the
        // callback set up in registerCropLauncher.
        intent.start(this@BasePhotoPickerActivity, launcher)
        LoadingHelper.dismiss()
    }

    /** 返回结果并关闭 Loading */
    private fun returnUri(requestCode: Int, uri: Uri) {
        // Every exit of the crop flow that does not go through a successful crop ends here, always
        // with one image and an empty video list.
        LoadingHelper.dismiss()
        onPicked(requestCode, listOf(uri), emptyList())
    }

    // ==================== 调用系统相机拍照 ====================

    /**
     * 启动系统相机拍照
     *
     * @param requestCode 请求码
     * @param isVideo 是否为视频拍摄，false为拍照，true为拍视频
     */
    private fun launchCamera(requestCode: Int, isVideo: Boolean) {
        try {
            // Video capture gets the same max seconds as the picker filter, passed as a Long; 0 or
            // less adds no limit extra.
            val intent = if (isVideo) {
                Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
                    val maxSeconds = getVideoMaxSeconds(requestCode)
                    if (maxSeconds > 0) {
                        putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds.toLong())
                    }
                }
            } else {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            }

            val timestamp = FileStamp.now()
            // Photos and videos use separate cache directories; a missing one aborts with a toast.
            val cacheDir = if (isVideo) getVideoCacheDir() else getImageCacheDir()

            if (cacheDir == null) {
                showToastMessageDefault("启动相机失败：缓存目录不存在")
                logDebug("启动相机失败：缓存目录不存在")
                return
            }

            val fileName = if (isVideo) "CAM_$timestamp.mp4" else "CAM_$timestamp.jpg"

            // 得到相应文件uri
            val uri = getFileUri(File(cacheDir, fileName))

            if (uri == null) {
                showToastMessageDefault("启动相机失败：文件不存在")
                logDebug("启动相机失败：文件不存在")
                return
            }

            // Stored before launching and saved with the instance state, because the callback
            // reads the output location from this field, not from the result intent.
            cameraUri = uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Grants the camera app read and write access to the output URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // If the camera launcher is null, nothing is launched and no error is shown.
            cameraLauncher?.launch(intent)

        } catch (e: Exception) {
            // Any failure while building or launching the intent ends in a log entry and a toast.
            e.printStackTrace()
            logDebug("启动相机失败:${e.message}")
            showToastMessageDefault("启动相机失败")
        }
    }

    /**
     * 注册拍照 launcher
     */
    private fun registerCameraLauncher() {
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 处理相机拍摄结果
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // 相机返回成功，cameraUri 中保存了拍摄的文件路径
                    logDebug("相机ok:$cameraUri")
                    // A capture goes through handlePickResult with the limit and crop flag from
                    // the launch call that fell back, so the size, duration and crop rules apply
                    // to it too.
                    cameraUri?.let { uri ->
                        // 构建URI列表返回
                        handlePickResult(pickerRequestCode, listOf(uri))
                    }
                }
                else -> {
                    // A cancelled or failed capture is only logged; the caller gets no callback.
                    logDebug("相机未返回数据")
                }
            }
            // Cleared after every result so a later capture cannot report an old file.
            cameraUri = null
        }
    }

    /**
     * PhotoPicker 启动失败时的降级：弹窗并申请权限后启动相机
     *
     * @param requestCode 请求码
     * @param isVideo 是否启动视频拍摄
     */
    private fun launchCameraFallback(requestCode: Int, isVideo: Boolean) {
        // The camera opens only if the dialog's action runs and the permission check then runs the
        // inner block.
        showCameraFallbackDialog {
            checkPermissionThen(3, "") {
                launchCamera(requestCode, isVideo)
            }
        }
    }

    // ==================== 自定义 PhotoPicker Contract ====================

    /**
     * 多选 PhotoPicker Contract；系统 PhotoPicker 不可用时降级为 ACTION_OPEN_DOCUMENT。
     */
    class MultiImageContract(maxItems: Int) : ActivityResultContracts.PickMultipleVisualMedia(maxItems) {

        /**
         * Uses a document picker when building the superclass intent throws or yields either of
         * the two listed actions; any other intent is used as built.
         */
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            var mediaIntent: Intent? = null
            runSafely { mediaIntent = super.createIntent(context, input) }
            val safeIntent = mediaIntent?.takeIf {
                it.action != "androidx.activity.result.contract.action.PICK_IMAGES" &&
                    it.action != "com.google.android.gms.provider.action.PICK_IMAGES"
            }
                ?: Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = mimeTypeFor(input.mediaType)
                    // The document picker carries no item limit, so more than maxItems may come
                    // back; handlePickResult trims to the limit.
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    if (type == null) {
                        type = "*/*"
                        putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("image/*", "video/*")
                        )
                    }
                }

            return safeIntent
        }

        /**
         * Maps the requested media type to a MIME filter, where null stands for images and videos
         * together.
         */
        private fun mimeTypeFor(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType): String? {
            return when (mediaType) {
                is ActivityResultContracts.PickVisualMedia.ImageOnly -> "image/*"
                is ActivityResultContracts.PickVisualMedia.VideoOnly -> "video/*"
                is ActivityResultContracts.PickVisualMedia.SingleMimeType -> mediaType.mimeType
                is ActivityResultContracts.PickVisualMedia.ImageAndVideo -> null
            }
        }
    }

    /**
     * 单图 PhotoPicker Contract；系统 PhotoPicker 不可用时降级为 ACTION_OPEN_DOCUMENT。
     */
    class SingleImageContract : ActivityResultContracts.PickVisualMedia() {

        /**
         * Same fallback rule as MultiImageContract, but without EXTRA_ALLOW_MULTIPLE, so at most
         * one document comes back.
         */
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            var mediaIntent: Intent? = null
            runSafely { mediaIntent = super.createIntent(context, input) }
            val safeIntent = mediaIntent?.takeIf {
                it.action != "androidx.activity.result.contract.action.PICK_IMAGES" &&
                    it.action != "com.google.android.gms.provider.action.PICK_IMAGES"
            }
                ?: Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = mimeTypeFor(input.mediaType)
                    if (type == null) {
                        type = "*/*"
                        putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("image/*", "video/*")
                        )
                    }
                }

            return safeIntent
        }

        private fun mimeTypeFor(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType): String? {
            return when (mediaType) {
                is ActivityResultContracts.PickVisualMedia.ImageOnly -> "image/*"
                is ActivityResultContracts.PickVisualMedia.VideoOnly -> "video/*"
                is ActivityResultContracts.PickVisualMedia.SingleMimeType -> mediaType.mimeType
                is ActivityResultContracts.PickVisualMedia.ImageAndVideo -> null
            }
        }
    }

    // ==================== 格式化工具 ====================

    /** 格式化文件大小 B → KB → MB */
    private fun formatSize(bytes: Long): String {
        // Integer division truncates: 1572864 bytes shows as 1MB, 1023 bytes as 1023B, and the 15
        // MB default as 15MB.
        return when {
            bytes >= 1024 * 1024 -> "${bytes / (1024 * 1024)}MB"
            bytes >= 1024 -> "${bytes / 1024}KB"
            else -> "${bytes}B"
        }
    }

    /**
     * 获取图片宽高（不加载整图到内存）
     */
    fun getImageSize(uri: Uri?): Array<Int> {
        // Returns width then height; each falls back to 600 when the URI is null, reading throws,
        // or decoding gives no positive size.
        if (uri == null) return arrayOf(600, 600)

        var inputStream: InputStream? = null
        return try {
            // 设置 inJustDecodeBounds = true，不加载整图
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }

            // 打开图片输入流
            inputStream = contentResolver.openInputStream(uri)

            // 解析图片边界信息
            BitmapFactory.decodeStream(inputStream, null, options)

            // 获取图片原始宽高
            val width = options.outWidth.takeIf { it > 0 } ?: 600
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // leaves them at -1 when it cannot decode, which the takeIf turns into 600.
            val height = options.outHeight.takeIf { it > 0 } ?: 600

            arrayOf(width, height)

        } catch (e: Exception) {
            // 出现异常时返回默认值
            arrayOf(600, 600)
        } finally {
            // 无论是否成功，都关闭输入流
            runSafely { inputStream?.close() }
        }
    }
}
