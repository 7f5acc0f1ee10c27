/*
 * Lets the user compose a feed post as plain text, up to nine images, a single video, or a
 * recorded audio clip, and then send it. The integer publishType holds the current mode. Only
 * updateModeVisibility changes it; the picker, remove, record and audio-delete handlers call it,
 * and validateInput and publish read it. The media grid is backed by PublishMediaAdapter, whose
 * list also holds an "add" placeholder item that counts toward adapter size but is excluded from
 * every media count here. Submitting runs validateInput and then publish, which hands off to
 * PostPublisher or, for video, to VideoPublisher; a loading dialog is shown before each send and
 * dismissed in the success, error or finish callbacks.
 */
package com.vellavo.sx.ui.feed.publish

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.util.showImageVideoViewer
import app.util.checkContextPermission
import app.util.showAudioRecordView
import com.vellavo.sx.ui.VideoExplorerActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.chat.entity.PublishFeedImage
import com.vellavo.chat.entity.RemindItem
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.feed.topic.TopicActivity
import com.vellavo.sx.view.dialog.topic.TopicSearchSheetDialog
import app.nav.IntentNav
import app.binding.FeedPublishBinding
import event.ProfileSavedEvent
import app.util.tryAction as executeOrNull
import app.util.joinNonBlank as join
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showKeyboard
import app.util.showRemindDialog
import app.session.AudioPlayer
import app.session.LoadingHelper
import app.publish.PostPublisher
import app.publish.PostView
import app.publish.VideoPublisher
import app.util.toast.showToastMessage
import android.widget.Toast

class FeedPublishActivity :
    BasePhotoPickerActivity<PostView, PostPublisher, FeedPublishBinding>(),
    PostView,
    PublishMediaAdapter.PublishListener {

    private var publishType = 3 // 0 图片, 1 视频, 2 音频, 3 文本
    /**
     * One adapter drives the grid and is also the record of picked media; every limit and mode
     * check below reads its data list.
     */
    private val imageAdapter = PublishMediaAdapter(R.layout.item_publish_image)

    override fun bindLayout(): FeedPublishBinding = FeedPublishBinding.inflate(layoutInflater)

    override fun bindPresenter(): PostPublisher = PostPublisher()

    override fun getMaxCount(): Int = 9

    override fun onAddClick() {
        // A video already in the grid blocks any further picking, which keeps video posts at one
        // item.
        if (imageAdapter.findItem { it.isVideoItemForLimit() } != null) {
            showToastMessage("视频最多只能选择一个")
            return
        }
        // The placeholder is not counted. Example: with four images, existImageCount is 4 and
        // canSelect is 5, so the picker opens capped at 5; with none, canSelect is 9 and
        // launchPhotoPickerImage is used without a count.
        val existImageCount = imageAdapter.data.count { !it.isAdd }
        val max = 9
        val canSelect = max - existImageCount
        if (canSelect <= 0) {
            showToastMessage("最多只能添加9张图片")
            return
        }
        if (canSelect < 9) {
            launchPhotoPicker(52013, canSelect)
        } else {
            launchPhotoPickerImage(52013)
        }
    }

    override fun onPreviewClick(position: Int) {
        // getOrNull drops positions that no longer exist, such as a tap arriving after a removal.
        val item = imageAdapter.data.getOrNull(position) ?: return
        // Videos open in VideoExplorerActivity; images open the viewer anchored on the tapped
        // cell's ImageView, and if that view cannot be found the tap does nothing.
        if (item.isVideo) VideoExplorerActivity.start(this, 3, uri = item.uri)
        else (imageAdapter.getViewByPosition(position, R.id.image_view) as? ImageView)?.let { showImageVideoViewer(it, 0, listOf(item.uri)) { _, _ -> } }
    }

    override fun onRemoveClick(position: Int) {
        executeOrNull {
            if (position >= 0 && position < imageAdapter.data.size) {
                imageAdapter.removeAt(position)
            }
            // Once only the placeholder is left, the post falls back to text mode.
            if (imageAdapter.data.none { !it.isAdd }) {
                updateModeVisibility(3)
            }
            // Restore the "add" placeholder when there is room left
            if (imageAdapter.itemCount < 9 && imageAdapter.findItem { it.isAddPlaceholder() } == null) {
                imageAdapter.addData(PublishFeedImage(Uri.EMPTY, isAdd = true))
            }
        }
    }

    /**
     * PostView success callback; it broadcasts ProfileSavedEvent on the default EventBus before
     * closing the screen.
     */
    override fun onPublishSuccess() {
        LoadingHelper.dismiss()
        EventBus.getDefault().post(ProfileSavedEvent())
        finish()
    }

    override fun needAdjustResize(): Boolean = true
    override fun needImmersion(): Boolean = false
    /**
     * Dismisses the loading dialog shown by publish after the base class has handled the error.
     */
    override fun onError(error: Throwable) {
        super.onError(error)
        LoadingHelper.dismiss()
    }

    override fun onViewInit() {
        mBinding?.ivBack?.setNotFastClickListener { closeActivity() }

        mBinding?.rvMedia?.setNestedScrollingEnabled(false)
        mBinding?.rvMedia?.layoutManager = GridLayoutManager(this, 3)
        mBinding?.rvMedia?.adapter = imageAdapter
        imageAdapter.setListener(this)
        // The grid starts with just the add placeholder, so the first tap on it opens the picker.
        imageAdapter.setNewInstance(mutableListOf(PublishFeedImage(Uri.EMPTY, isAdd = true)))

        mBinding?.tvPublish?.setNotFastClickListener { onSubmitClick() }
        mBinding?.audioView?.setNotFastClickListener { onAudioClick() }
        mBinding?.ivAudioDelete?.setNotFastClickListener { onAudioRemoveClick() }
        mBinding?.tvAudio?.setNotFastClickListener { onRecordClick() }

        mBinding?.topicGroupView?.type = 1
        mBinding?.topicGroupView?.action = { topic ->
            onTopicClicked(topic)
        }
        mBinding?.llTopic?.setNotFastClickListener { onTopicSearchClick() }
        // A topic passed through start is preset here; without it the topic group starts empty.
        val topic = intent.getParcelableExtra<Topic>("topic")
        if (topic != null) {
            mBinding?.topicGroupView?.setTopics(listOf(topic))
        }
        mBinding?.etContent?.showKeyboard()
    }

    override fun onPicked(
        requestCode: Int,
        images: List<Uri>,
        videos: List<Uri>
    ) {
        when (requestCode) {
            // 52013 is the request code that onAddClick passes to both picker launchers.
            52013 -> {
                imageAdapter.addMedia(images, videos)
                // Precedence: any real video makes it mode 1 even when images are also present,
                // then any real image gives mode 0, otherwise text.
                if (imageAdapter.findItem { it.isVideoItemForMode() } != null) {
                    updateModeVisibility(1)
                } else if (imageAdapter.findItem { it.isImageItem() } != null) {
                    updateModeVisibility(0)
                } else {
                    updateModeVisibility(3)
                }
            }
        }
    }

    /**
     * 校验输入
     */
    private fun validateInput() {
        // Content is required only in text mode, so image, video and audio posts may go out with
        // an empty caption.
        if (publishType == 3) {
            val content = mBinding?.etContent?.text?.toString()?.trim()
            if (content.isNullOrBlank()) {
                showToastMessage("请输入想说的话")
                return
            }
        }
        // Image and video modes stop silently when the adapter list is empty.
        if (imageAdapter.data.isEmpty() && (publishType == 0 || publishType == 1)) {
            return
        }
        if (publishType == 2) {
            val audioPath = mBinding?.audioView?.path
            if (audioPath.isNullOrBlank()) {
                showToastMessage("未找到语音文件")
                return
            }
        }

        publish()
    }

    /**
     * Both video predicates and isImageItem exclude the placeholder, so it never affects the
     * one-video limit or the mode picked in onPicked.
     */
    private fun PublishFeedImage.isVideoItemForLimit(): Boolean {
        return this.isVideo && !this.isAdd
    }

    private fun PublishFeedImage.isVideoItemForMode(): Boolean {
        return this.isVideo && !this.isAdd
    }

    private fun PublishFeedImage.isImageItem(): Boolean {
        return !this.isVideo && !this.isAdd
    }

    private fun PublishFeedImage.isAddPlaceholder(): Boolean {
        return this.isAdd
    }

    private fun closeActivity() {
        finish()
    }

    private fun onSubmitClick() {
        validateInput()
    }

    private fun onAudioClick() {
        mBinding?.audioView?.let {
            AudioPlayer.play(it, true)
        }
    }

    /** A recorded clip turns the post into an audio post (mode 2). */
    private fun onRecordClick() {
        // Recording opens only after the permission check passes; the callback fills the audio
        // view and switches to audio mode.
        checkContextPermission(2, "") {
            showAudioRecordView { path, duration ->
                mBinding?.audioView?.setInfo(path, duration)
                updateModeVisibility(2)
            }
        }
    }

    private fun onAudioRemoveClick() {
        AudioPlayer.stop()
        // The grid is shown explicitly because mode 2 hid it and mode 3 leaves grid visibility
        // unchanged.
        updateModeVisibility(3)
        mBinding?.rvMedia?.setVisible()
    }

    private fun onTopicClicked(topic: Topic) {
        TopicActivity.start(this, topic, null, false)
    }

    private fun onTopicSearchClick() {
        val currentTopics = mBinding?.topicGroupView?.topicList
        // The search sheet is seeded with the current topics, and its result replaces them, with
        // null entries dropped.
        TopicSearchSheetDialog(this, currentTopics) { topics ->
            setTopicsFromSearch(topics)
        }.show()
    }

    private fun setTopicsFromSearch(topics: List<Topic?>) {
        mBinding?.topicGroupView?.setTopics(topics.filterNotNull())
    }

    private fun publish() {
        val imageUris = imageAdapter.getSelectedMedia()
        // Content is trimmed and may be null if the binding is gone.
        var content = mBinding?.etContent?.text?.toString()?.trim()
        when (publishType) {
            0 -> {
                LoadingHelper.show(this)
                presenter?.publishImages(
                    imageUris,
                    content, joinTopicIds()
                )
            }

            1 -> {
                // A video-mode post with no media items ends the screen with a long toast instead
                // of sending.
                if (imageUris.isEmpty()) {
                    showToastMessage("发布类型异常，请重新选择", Toast.LENGTH_LONG)
                    finish()
                    return
                }
                // The video is sent only after the user confirms the remind dialog, and only the
                // first selected item is used.
                showRemindDialog(RemindItem(getString(R.string.negative))) {
                    publishVideo(content, imageUris)
                }
            }

            2 -> {
                LoadingHelper.show(this)
                // Audio goes through uploadVideo with the recorded path and duration; missing
                // values become an empty path and zero.
                presenter?.uploadVideo(
                    mBinding?.audioView?.path ?: "",
                    content,
                    mBinding?.audioView?.duration ?: 0,
                    joinTopicIds()
                )
            }

            3 -> {
                LoadingHelper.show(this)
                presenter?.publishText(
                    content, joinTopicIds()
                )
            }
        }
    }

    private fun joinTopicIds(): String? {
        // Yields null when the binding or topic list is absent; otherwise each topic id is turned
        // into text and combined by joinNonBlank.
        return mBinding?.topicGroupView?.topicList?.map { it.id.toString() }?.join()
    }

    private fun publishVideo(content: String?, imageUris: List<PublishFeedImage>) {
        LoadingHelper.show(this)
        val topic = joinTopicIds()
        VideoPublisher
            .publishVideo(
                this,
                content, topic,
                imageUris[0]
            ) {
                onPublishFinished(it)
            }
    }

    private fun onPublishFinished(success: Boolean) {
        // The loading dialog is dismissed either way, but the screen closes only on success.
        LoadingHelper.dismiss()
        if (success) {
            finish()
        }
    }

    private fun updateModeVisibility(mode: Int) {
        // publishType is assigned only here. Modes 0 and 1 share one layout, mode 2 swaps the grid
        // for the audio row, and mode 3 only hides the audio row.
        this.publishType = mode
        when (mode) {
            0 -> {
                mBinding?.llAudio?.setGone()
                mBinding?.rvMedia?.setVisible()
            }

            1 -> {
                mBinding?.llAudio?.setGone()
                mBinding?.rvMedia?.setVisible()
            }

            2 -> {
                mBinding?.llAudio?.setVisible()
                mBinding?.rvMedia?.setGone()
            }

            3 -> {
                mBinding?.llAudio?.setGone()
            }
        }
    }

    companion object {
        fun start(context: Context?, topic: Topic? = null) {
            // A null context does nothing; the topic travels under the "topic" extra that
            // onViewInit reads back.
            context?.let {
                IntentNav.startActivity(it, FeedPublishActivity::class.java, arrayOf("topic" to topic))
            }
        }
    }
}
