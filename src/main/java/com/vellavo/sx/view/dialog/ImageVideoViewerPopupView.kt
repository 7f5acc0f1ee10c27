/*
 * Opens a full-screen pager over a mixed list of feed items, URL strings, local media and chat
 * images, built on the library's ImageViewerPopupView. At construction, each dataList entry
 * becomes one display URL for the pager and one SnapshotData entry for a preview image, and the
 * superclass is then configured through its builder chain. When the content is set up, a PhotoView
 * placed over the source view's rect shows the preview for the current position while the pager
 * stays hidden. Once shown, a custom adapter fills the pager and adds a play icon over video
 * feeds. dataList, urls and mSnapshotList share indexes, and both the preview lookup and the video
 * check depend on that.
 */
package com.vellavo.sx.view.dialog

import app.media.MediaItem
import app.util.logDebug as debug
import app.util.logDebug
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.vellavo.sx.R
import com.vellavo.chat.entity.IMImage
import com.vellavo.chat.entity.UserFeed
import com.vellavo.sx.ui.VideoExplorerActivity
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.util.XPopupUtils
import java.io.File
import com.tencent.imsdk.v2.V2TIMImageElem

/**
 * 图片/视频查看大图
 */
class ImageVideoViewerPopupView constructor(context: Context, srcView: ImageView,
                                            position: Int,
                                            private val dataList: List<Any>,
                                            isInfinite: Boolean = false,
                                            isShowPlaceholder: Boolean = true,
                                            placeholderColor: Int = Color.WHITE,
                                            placeholderStrokeColor: Int = Color.WHITE,
                                            placeholderRadius: Int = -1,
                                            isShowSaveButton: Boolean = false,
                                            bgColor: Int = Color.rgb(32, 36, 46),
                                            srcViewUpdateListener: OnSrcViewUpdateListener,
                                            imageLoader: XPopupImageLoader,
                                            longPressListener: OnImageViewerLongPressListener? = null
) : ImageViewerPopupView(context) {

    /**
     * Preview source for one item: directLoad true sends snapshotUrl straight to Glide, while
     * false hands it to the configured XPopupImageLoader.loadSnapshot.
     */
    data class SnapshotData(val snapshotUrl: String, val directLoad: Boolean)

    /**
     * Filled in populateImageList with exactly one entry per dataList item, so it can be indexed
     * by the pager's real position; it stays null only if population never reached its first line.
     */
    private var mSnapshotList: MutableList<SnapshotData>? = null

    companion object {

        /**
         * Builds the pager URL list and the preview list in one pass, then applies every
         * constructor option through the superclass setters. It lives in the companion and
         * receives the viewer explicitly because it runs from init, where constructor parameters
         * other than dataList are not properties.
         */
        private fun populateImageList(
            viewer: ImageVideoViewerPopupView,
            srcView: ImageView,
            position: Int,
            isInfinite: Boolean,
            isShowPlaceholder: Boolean,
            placeholderColor: Int,
            placeholderStrokeColor: Int,
            placeholderRadius: Int,
            isShowSaveButton: Boolean,
            bgColor: Int,
            srcViewUpdateListener: OnSrcViewUpdateListener,
            imageLoader: XPopupImageLoader,
            longPressListener: OnImageViewerLongPressListener?,
            context: Context
        ) {
            // Every branch below adds exactly one URL here and one SnapshotData, which keeps both
            // lists aligned with dataList.
            val uriList = ArrayList<Any>()
            viewer.mSnapshotList = ArrayList()

            for (data in viewer.dataList) {
                when (data) {
                    is UserFeed -> {
                        // Server-relative paths are turned into absolute URLs by prefixing the
                        // media_url string resource; the preview adds an image-processing query
                        // asking for a 600×600 webp.
                        val base = context.getString(R.string.media_url)
                        // A video feed takes its pager image from image, any other feed from
                        // cover.
                        if (data.isVideo) {
                            val full = base + data.image
                            uriList.add(full)
                            viewer.mSnapshotList?.add(
                                SnapshotData(
                                    "$full?x-oss-process=image/format,webp/resize,w_600,h_600", true
                                )
                            )
                        } else {
                            val full = base + data.cover
                            uriList.add(full)
                            viewer.mSnapshotList?.add(
                                SnapshotData(
                                    "$full?x-oss-process=image/format,webp/resize,w_600,h_600", true
                                )
                            )
                        }
                    }
                    is String -> {
                        val base = context.getString(R.string.media_url)
                        val full = base + data
                        uriList.add(full)
                        viewer.mSnapshotList?.add(
                            SnapshotData(
                                "$full?x-oss-process=image/format,webp/resize,w_600,h_600", true
                            )
                        )
                    }
                    is MediaItem -> {
                        // Local media needs no prefix and goes through the image loader
                        // (directLoad false), both for the full view and for the preview.
                        uriList.add(data.path)
                        viewer.mSnapshotList?.add(SnapshotData(data.path, false))
                    }
                    is IMImage -> {
                        // 原图，先判断【本地缓存】->【网络下载】
                        if (data.localSendPath.isNullOrBlank()) {
                            // Cache file name is type and uuid joined by an underscore under
                            // cacheDir, so the same image element always maps to the same file; a
                            // null image yields the literal text null in the name.
                            val localImg = "${context.cacheDir.absolutePath}/${data.image?.type}_${data.image?.uuid}"
                            var localFileCached = false
                            // File existence is checked inside runSafely; if the check does not
                            // complete, the flag stays false and the download path is taken.
                            runSafely {
                                val file = File(localImg)
                                if (file.exists()) { localFileCached = true }
                            }
                            if (localFileCached) {
                                debug("查看大图-本地缓存:$localImg")
                                uriList.add(localImg)
                            } else {
                                debug("查看大图-下载:${data.image?.url}")
                                // The download writes to localImg in the background with empty
                                // callbacks, so the pager shows the remote URL this time and a
                                // later open finds the cached file.
                                data.image?.downloadImage(localImg, object : V2TIMDownloadCallback {
                                    override fun onError(p0: Int, p1: String?) {
                                    }

                                    override fun onProgress(p0: V2TIMElem.V2ProgressInfo?) {
                                    }

                                    override fun onSuccess() {
                                    }
                                })
                                // A null image adds an empty string so the list stays aligned.
                                uriList.add(data.image?.url ?: "")
                            }
                        } else {
                            // A non-blank localSendPath is used for both the image and the
                            // preview, and continue skips the snapshot-image handling below.
                            debug("查看大图-本地图片:${data.localSendPath}")
                            uriList.add(data.localSendPath)
                            viewer.mSnapshotList?.add(SnapshotData(data.localSendPath, false))
                            continue
                        }

                        // 截屏地址，需要先下载
                        val localSnapshot = "${context.cacheDir.absolutePath}/${data.snapImage?.type}_${data.snapImage?.uuid}"
                        // Same cache-or-download scheme as the full image, applied to snapImage
                        // for the preview.
                        var localSnapshotFileCached = false
                        runSafely {
                            val file = File(localSnapshot)
                            if (file.exists()) { localSnapshotFileCached = true }
                        }
                        // A cached preview file is loaded through the image loader because it is a
                        // local path.
                        if (localSnapshotFileCached) {
                            viewer.mSnapshotList?.add(SnapshotData(localSnapshot, false))
                        } else {
                            // Download runs in the background; this time the preview uses the
                            // remote URL chosen below.
                            data.snapImage?.downloadImage(localSnapshot, object : V2TIMDownloadCallback {
                                override fun onError(p0: Int, p1: String?) {}
                                override fun onProgress(p0: V2TIMElem.V2ProgressInfo?) {}
                                override fun onSuccess() {}
                            })
                            val rawUrl = data.snapImage?.url ?: ""
                            // URLs on the media host get the resize query and direct Glide
                            // loading; a LARGE-type snapImage goes through the loader unchanged,
                            // and anything else loads directly.
                            if (rawUrl.startsWith(context.getString(R.string.media_url))) {
                                viewer.mSnapshotList?.add(SnapshotData(
                                    "$rawUrl?x-oss-process=image/format,webp/resize,w_600,h_600", true
                                ))
                            } else if (data.snapImage?.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE) {
                                viewer.mSnapshotList?.add(SnapshotData(data.snapImage?.url ?: "", false))
                            } else {
                                viewer.mSnapshotList?.add(SnapshotData(data.snapImage?.url ?: "", true))
                            }
                        }
                    }
                    else -> {
                        // Unknown item types still get an empty URL and preview so later indexes
                        // stay aligned.
                        uriList.add("")
                        viewer.mSnapshotList?.add(SnapshotData("", true))
                    }
                }
            }

            // setSrcView with position selects the item whose rect and preview open the popup.
            viewer.setSrcView(srcView, position)
                .setImageUrls(uriList)
                .isInfinite(isInfinite)
                .isShowPlaceholder(isShowPlaceholder)
                .setPlaceholderColor(placeholderColor)
                .setPlaceholderStrokeColor(placeholderStrokeColor)
                .setPlaceholderRadius(placeholderRadius)
                .isShowSaveButton(isShowSaveButton)
                .setBgColor(bgColor)
                .setSrcViewUpdateListener(srcViewUpdateListener)
                .setXPopupImageLoader(imageLoader)
                .setLongPressListener(longPressListener)
        }
    }

    /**
     * Population is wrapped in runSafely.
     */
    init {
        runSafely {
            populateImageList(
                this, srcView, position, isInfinite, isShowPlaceholder,
                placeholderColor, placeholderStrokeColor, placeholderRadius,
                isShowSaveButton, bgColor, srcViewUpdateListener, imageLoader,
                longPressListener, context
            )
        }
    }

    /**
     * Shows the preview for realPosition over the placeholder, creating the preview view on first
     * call and reusing it afterward.
     */
    private fun addOrUpdateSnapshot() {
        // Without a source view there is no rect to size or place the preview.
        if (this.srcView == null) return
        // First call creates the view disabled, with the same size and offset as the source rect
        // so it overlaps the source image.
        if (snapshotView == null) {
            // 如果不存在所需要显示的控件
            this.snapshotView = PhotoView(this.context)
            this.snapshotView.isEnabled = false
            // 将其提前添加进去，同时将长宽设置为与即将显示图片的尺寸一样
            this.photoViewContainer.addView(this.snapshotView, this.rect.width(), this.rect.height())
            this.snapshotView.scaleType = ImageView.ScaleType.CENTER_CROP
            this.snapshotView.translationX = this.rect.left.toFloat()
            this.snapshotView.translationY = this.rect.top.toFloat()
        }

        // The tag records which position the preview belongs to.
        val curPosition = realPosition
        snapshotView.tag = curPosition
        setupPlaceholder()

        // getOrNull returns null for a missing list or an out-of-range position, and the method
        // then stops after the placeholder has been set.
        val snapshotInfo = mSnapshotList?.getOrNull(curPosition)

        if (snapshotInfo == null) return

        // SIZE_ORIGINAL makes Glide decode at the image's own size instead of the view's size.
        if (snapshotInfo.directLoad) {
            logDebug("snapshot-直接加载：${snapshotInfo.snapshotUrl}")
            Glide.with(snapshotView)
                .load(snapshotInfo.snapshotUrl)
                .override(Target.SIZE_ORIGINAL)
                .into(snapshotView)
        } else {
            // Loader path used for local files and LARGE chat images, with srcView passed along.
            logDebug("snapshot-loader加载：${snapshotInfo.snapshotUrl}")
            this.imageLoader?.loadSnapshot(snapshotInfo.snapshotUrl, this.snapshotView, this.srcView)
        }
    }

    /**
     * Places the placeholder over the source rect with the configured look, or hides it.
     */
    private fun setupPlaceholder() {
        this.placeholderView.visibility = if (this.isShowPlaceholder) View.VISIBLE else View.INVISIBLE
        if (this.isShowPlaceholder) {
            // White and -1 act as "not set" values matching the constructor defaults, so passing
            // them keeps the placeholder's existing color, radius or stroke.
            if (this.placeholderColor != Color.WHITE) {
                this.placeholderView.color = this.placeholderColor
            }
            if (this.placeholderRadius != -1) {
                this.placeholderView.radius = this.placeholderRadius
            }
            if (this.placeholderStrokeColor != Color.WHITE) {
                this.placeholderView.strokeColor = this.placeholderStrokeColor
            }
            // Size and translation copy rect, the same geometry the preview view uses.
            XPopupUtils.setWidthHeight(this.placeholderView, this.rect.width(), this.rect.height())
            this.placeholderView.translationX = this.rect.left.toFloat()
            this.placeholderView.translationY = this.rect.top.toFloat()
            this.placeholderView.invalidate()
        }
    }

    /**
     * The superclass teardown is wrapped in runSafely.
     */
    override fun destroy() {
        runSafely {
            super.destroy()
        }
    }

    /**
     * Binds the layout views, keeps the pager invisible and shows the preview first. Indicator and
     * save button are hidden per their flags, and the save button gets this as its click listener
     * only when shown.
     */
    override fun initPopupContent() {
        this.tv_pager_indicator = findViewById(R.id.tv_pager_indicator)
        this.tv_save = findViewById(R.id.tv_save)
        this.placeholderView = findViewById(R.id.placeholderView)
        this.photoViewContainer = findViewById(R.id.photoViewContainer)
        this.photoViewContainer.setOnDragChangeListener(this)
        this.pager = findViewById(R.id.pager)
        pager.visibility = View.INVISIBLE

        // Must run after photoViewContainer and placeholderView are bound, because both are used
        // inside.
        addOrUpdateSnapshot()

        if (!this.isShowIndicator) this.tv_pager_indicator.visibility = View.GONE
        if (!this.isShowSaveBtn) {
            this.tv_save.visibility = View.GONE
        } else {
            this.tv_save.setOnClickListener(this)
        }
    }

    /**
     * The adapter is attached only after super.onShow, so pages are built once the popup is
     * showing.
     */
    override fun onShow() {
        super.onShow()
        runSafely {
            val adapter = CustomPhotoViewAdapter()
            pager.adapter = adapter
            // position is the value passed to setSrcView.
            pager.currentItem = position
            // Keeps two pages on each side of the current one alive.
            pager.offscreenPageLimit = 2
            pager.addOnPageChangeListener(adapter)
        }
    }

    /**
     * Adapter that wraps each loaded image in a FrameLayout with a progress bar and, for video
     * feeds, a play icon.
     */
    inner class CustomPhotoViewAdapter : PhotoViewAdapter() {

        private fun buildContainer(context: Context): FrameLayout {
            return FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        /**
         * Progress bar is 40dp, centered and initially gone; it is handed to loadImage together
         * with the image.
         */
        private fun buildProgressBar(context: Context): ProgressBar {
            return ProgressBar(context).apply {
                isIndeterminate = true
                val size = XPopupUtils.dp2px(this@ImageVideoViewerPopupView.container.context, 40f)
                layoutParams = FrameLayout.LayoutParams(size, size).apply {
                    gravity = Gravity.CENTER
                }
                visibility = View.GONE
            }
        }

        /**
         * 40dp centered play icon for video feeds.
         */
        private fun buildVideoIcon(context: Context): ImageView {
            return ImageView(context).apply {
                val size = XPopupUtils.dp2px(this@ImageVideoViewerPopupView.container.context, 40f)
                layoutParams = FrameLayout.LayoutParams(size, size).apply {
                    gravity = Gravity.CENTER
                }
                visibility = View.VISIBLE
                setImageResource(R.mipmap.icon_play_circle)
            }
        }

        /**
         * Builds one page and adds it to the pager container.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // In infinite mode the page position wraps over the URL count, for example 7 % 3 = 1
            // for three URLs.
            val urlIndex = if (this@ImageVideoViewerPopupView.isInfinite)
                position % this@ImageVideoViewerPopupView.urls.size
            else
                position

            // Page layout: the loaded image fills the container, then the optional play icon, then
            // the progress bar.
            val mFl = buildContainer(container.context)
            val progressBar = buildProgressBar(container.context)
            val photoView = this@ImageVideoViewerPopupView.imageLoader.loadImage(
                urlIndex, this@ImageVideoViewerPopupView.urls[urlIndex],
                this@ImageVideoViewerPopupView, this@ImageVideoViewerPopupView.snapshotView,
                progressBar
            )
            // The image fills the whole page.
            mFl.addView(photoView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

            // 判断当前是图片还是视频，视频需要展示视频播放图标，并调起播放
            runSafely {
                // urlIndex is valid here because dataList and urls have the same length.
                val data = dataList[urlIndex]
                // Only UserFeed entries flagged as video get the icon, and tapping it opens
                // VideoExplorerActivity with the feed's cover.
                if (data is UserFeed && data.isVideo) {
                    val iconView = buildVideoIcon(context)
                    iconView.setNotFastClickListener {
                        val url = data.cover ?: ""
                        // A null cover is passed on as an empty string.
                        VideoExplorerActivity.start(this@ImageVideoViewerPopupView.context, 2, url)
                    }
                    mFl.addView(iconView)
                }
            }

            // Added last so it draws above the image and icon.
            mFl.addView(progressBar)
            container.addView(mFl)
            // The FrameLayout is returned as the page key.
            return mFl
        }
    }
}
