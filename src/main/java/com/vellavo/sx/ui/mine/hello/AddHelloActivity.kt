/*
 * Builds a screen where the user writes a custom greeting and, when UserSession.isFemale() is
 * true, can also attach one picked image and a recorded voice clip. Recording and preview run
 * through a five-state machine held in recordState. Each click on recordView is routed by the
 * current state, and each transition ends in updateUiForState so the views match the state. The
 * recorder, the player and the timer coroutine are shared fields that are released or cancelled on
 * reset, on failure and in onDestroy. Saving runs a fixed chain: submitHello builds helloDraft,
 * uploadAttachments sends the image, uploadAudio sends the clip, and publishHello posts everything
 * and returns the draft to the caller.
 */
package com.vellavo.sx.ui.mine.hello

import android.annotation.SuppressLint
import com.vellavo.photopicker.base.LoadingView
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.ActivityAddHelloBinding
import app.session.LoadingHelper
import app.session.UploadManager
import app.session.UserSession
import app.util.ImageCompressor
import app.util.checkActivityPermission
import app.util.loadUriImage
import app.util.logDebug as logD
import app.util.logDebug as logMessage
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setHidden
import app.util.toast.showToastMessage
import app.util.tryAction as tryOrElse
import app.util.tryAction as tryOrNull
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.chat.entity.CustomHello
import com.vellavo.chat.entity.CustomHelloAudio
import com.vellavo.chat.entity.CustomHelloImage
import com.vellavo.sx.http.ApiClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult
import android.graphics.Color
import android.widget.Toast

class AddHelloActivity : BasePhotoPickerActivity<LoadingView, Nothing, ActivityAddHelloBinding>() {

    /**
     * IDLE means there is no clip and RECORDING is live capture. RECORDED is a finished clip that
     * is not playing, PLAY is preview playback, and STOP is a paused preview that can resume on
     * the same player.
     */
    enum class RecordState { IDLE, RECORDING, RECORDED, STOP, PLAY }

    private var imageUri: Uri? = null
    private var audioFile: File? = null
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var recordJob: Job? = null
    /**
     * Holds the length of the finished clip in whole seconds, measured from the file in
     * stopRecording and sent as the audio duration. It is 0 whenever no valid clip exists.
     */
    private var recordSeconds = 0
    /**
     * Built only when saving starts and filled step by step as uploads succeed. publishHello reads
     * it, and it becomes the result extra.
     */
    private var helloDraft: CustomHello? = null
    /**
     * Caps one recording: the timer coroutine stops recording after this many one-second ticks.
     */
    private val maxSeconds = 50
    private var recordState = RecordState.IDLE

    override fun bindLayout(): ActivityAddHelloBinding = ActivityAddHelloBinding.inflate(layoutInflater)

    override fun bindPresenter(): Nothing? = null

    @SuppressLint("SetTextI18n")
    override fun onViewInit() {
        initView()
        setupListeners()
    }

    override fun getStatusNeedPaddingViews(): Array<View?> = arrayOf(mBinding?.topBar)

    /**
     * The timer runs in GlobalScope, which is not tied to this screen. It is cancelled here along
     * with the media objects before the base class tears down.
     */
    override fun onDestroy() {
        releasePlayer()
        releaseRecorder()
        recordJob?.cancel()
        super.onDestroy()
    }

    /**
     * Only the image request is handled, and only the first URI is kept, which matches the picker
     * being opened with a limit of 1. A later pick replaces the earlier one.
     */
    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        when (requestCode) {
            REQ_PICK_IMG -> {
                images.firstOrNull()?.let {
                    imageUri = it
                    mBinding?.addImageLayout?.setHidden()
                    mBinding?.imagePreview?.setVisible()
                    mBinding?.imagePreview?.loadUriImage(it)
                    mBinding?.deleteImageButton?.setVisible()
                }
            }
            else -> {}
        }
    }

    // ---------------- UI setup ----------------

    private fun initView() {
        // The image card and the audio area are shown only in this branch. In the other branch
        // both stay hidden, so imageUri and audioFile stay null and saving sends text alone.
        if (UserSession.isFemale()) {
            mBinding?.imageCard?.setVisible()
            mBinding?.addImageLayout?.setVisible()
            mBinding?.imagePreview?.setHidden()
            mBinding?.deleteImageButton?.setHidden()
            mBinding?.audioLayout?.setVisible()
        } else {
            mBinding?.imageCard?.setHidden()
            mBinding?.audioLayout?.setHidden()
        }
    }

    private fun setupListeners() {

        mBinding?.header?.root?.setBackgroundColor(Color.TRANSPARENT)
        // 头部按钮
        mBinding?.header?.iconImage.setNotFastClickListener { closePage() }
        mBinding?.header?.titleText?.apply {
            alpha = 0.5f
            text = "保存"
            setNotFastClickListener { submitClick() }
        }

        // 选择图片
        mBinding?.imageCard.setNotFastClickListener { openImagePicker() }
        mBinding?.deleteImageButton.setNotFastClickListener { clearImage() }

        // 录音区：重录 / 录音按钮 / 删除录音
        mBinding?.rerecordButton.setNotFastClickListener { resetRecordView() }
        mBinding?.recordView.setNotFastClickListener { onRecordButtonClick() }
        mBinding?.deleteAudioButton.setNotFastClickListener { resetRecording() }

        // 文本变化
        mBinding?.contentEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // The alpha is only a hint. Any character, even a space, lights the save button,
                // but submitHello still rejects text that is blank after trimming.
                val enable = s?.toString()?.length ?: 0
                mBinding?.header?.titleText?.alpha = if (enable > 0) 1f else 0.5f
            }
        })
    }

    private fun closePage() {
        finish()
    }

    // ---------------- Picker logic ----------------

    private fun openImagePicker() {
        launchPhotoPicker(REQ_PICK_IMG, 1)
    }

    private fun clearImage() {
        imageUri = null
        mBinding?.imagePreview?.setImageResource(R.mipmap.ic_placeholder_photo)
        mBinding?.addImageLayout?.setVisible()
        mBinding?.imagePreview?.setHidden()
        mBinding?.deleteImageButton?.setHidden()
    }

    // ---------------- Record UI & logic ----------------

    private fun startRecordingAfterPermission() {
        startRecording()
    }

    /**
     * One button drives the whole cycle, for example IDLE → RECORDING → RECORDED → PLAY → STOP →
     * PLAY. From IDLE, the recorder starts only inside the permission callback.
     */
    private fun onRecordButtonClick() {
        when (recordState) {
            RecordState.IDLE -> checkActivityPermission(
                2,
                "录制音频需要你的麦克风权限"
            ) { startRecordingAfterPermission() }
            RecordState.RECORDING -> stopRecording()
            RecordState.RECORDED -> playRecording()
            RecordState.STOP -> startPlayback()
            RecordState.PLAY -> pausePlayback()
        }
    }

    /**
     * After clearing the clip it clicks recordView in code. Because the state is now IDLE, that
     * click asks for permission again and starts a fresh recording, so re-recording takes one tap.
     */
    private fun resetRecordView() {
        recordSeconds = 0
        audioFile = null
        recordState = RecordState.IDLE
        releasePlayer()
        releaseRecorder()
        updateUiForState()
        mBinding?.recordView?.performClick()
    }

    /**
     * Deleting the clip returns to IDLE without starting anything new. The timer is cancelled so
     * no pending tick can call stopRecording on a cleared file.
     */
    private fun resetRecording() {
        recordState = RecordState.IDLE
        audioFile = null
        recordSeconds = 0
        releasePlayer()
        releaseRecorder()
        recordJob?.cancel()
        updateUiForState()
    }

    /**
     * Each state changes only the views it needs. STOP and PLAY leave the re-record and delete
     * controls visible, as RECORDED set them. Resource 0 clears the icon while the animations
     * play.
     */
    private fun updateUiForState() {
        when (recordState) {
            RecordState.IDLE -> {
                val timeStr = "$recordSeconds"
                mBinding?.durationText?.text = timeStr
                mBinding?.rerecordButton?.setHidden()
                mBinding?.rerecordText?.setHidden()
                mBinding?.deleteAudioButton?.setHidden()
                mBinding?.deleteAudioText?.setHidden()
                mBinding?.recordIcon?.setImageResource(R.mipmap.ic_short_video_audio)
                mBinding?.recordView?.stopBgAnim()
                mBinding?.recordView?.hideWaveAnim()
                mBinding?.recordHintText?.text = resources.getString(R.string.tap_to_record)
            }

            RecordState.RECORDING -> {
                mBinding?.rerecordButton?.setHidden()
                mBinding?.rerecordText?.setHidden()
                mBinding?.deleteAudioButton?.setHidden()
                mBinding?.deleteAudioText?.setHidden()
                mBinding?.recordIcon?.setImageResource(0)
                mBinding?.recordView?.startWaveAnim()
                mBinding?.recordView?.startBgAnim()
                mBinding?.recordHintText?.text = resources.getString(R.string.tap_to_stop)
            }

            RecordState.RECORDED -> {
                mBinding?.rerecordButton?.setVisible()
                mBinding?.rerecordText?.setVisible()
                mBinding?.deleteAudioButton?.setVisible()
                mBinding?.deleteAudioText?.setVisible()
                mBinding?.recordIcon?.setImageResource(R.mipmap.ic_short_video_play)
                mBinding?.recordView?.stopBgAnim()
                mBinding?.recordView?.hideWaveAnim()
                mBinding?.recordHintText?.text = resources.getString(R.string.tap_to_preview)
            }

            RecordState.STOP -> {
                mBinding?.recordView?.stopBgAnim()
                mBinding?.recordView?.hideWaveAnim()
                mBinding?.recordIcon?.setImageResource(R.mipmap.ic_short_video_stop)
                mBinding?.recordHintText?.text = resources.getString(R.string.short_video_stop)
            }

            RecordState.PLAY -> {
                mBinding?.recordView?.startBgAnim()
                mBinding?.recordView?.startWaveAnim()
                mBinding?.recordIcon?.setImageResource(0)
                mBinding?.recordHintText?.text = resources.getString(R.string.short_video_play)
            }
        }
    }

    private fun startRecording() {
        // The file name comes from the current time, so each take gets a new file in app-private
        // storage.
        audioFile = File("$filesDir/${System.currentTimeMillis()}.amr")
        try {
            // MediaRecorder needs this order: source, then output format, then output file and
            // encoder, then prepare and start. If any step fails, the catch block resets to IDLE
            // and shows a toast.
            recorder = MediaRecorder()
            recorder?.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            recorder?.setOutputFile(audioFile!!.absolutePath)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            recorder?.prepare()
            recorder?.start()

            // 录音计时，满 50 秒（maxSeconds）自动结束录音
            recordJob = GlobalScope.launch(Dispatchers.Main) {
                if (recordState == RecordState.RECORDING) {
                    for (i in 0 until maxSeconds) {
                        mBinding?.durationText?.text = i.toString()
                        delay(1000)
                    }
                    stopRecording()
                }
            }
        } catch (e: Exception) {
            tryOrNull { logMessage("开始录制异常：${e.message}") }
            showToastMessage(this, "录制失败", Toast.LENGTH_LONG)
            recordState = RecordState.IDLE
            audioFile = null
            releasePlayer()
            releaseRecorder()
            recordJob?.cancel()
            updateUiForState()
            return
        }
        recordState = RecordState.RECORDING
        updateUiForState()
    }

    /**
     * Always starts a fresh player on the recorded file and falls back to IDLE when the file path
     * is missing. The completion listener moves back to RECORDED, so the next tap replays from the
     * start.
     */
    private fun playRecording() {
        releasePlayer()
        player = MediaPlayer()
        val path = audioFile?.absolutePath
        if (path.isNullOrBlank()) {
            recordState = RecordState.IDLE
            updateUiForState()
            return
        }
        player?.setDataSource(audioFile?.absolutePath)
        player?.setOnCompletionListener {
            recordState = RecordState.RECORDED
            updateUiForState()
        }
        player?.prepare()
        player?.start()
        recordState = RecordState.PLAY
        updateUiForState()
    }

    /**
     * Delegates through tryOrElse with two blocks. One replays on a new player via playRecording,
     * and the other resumes the paused player in place via resumePlaybackTask.
     */
    private fun startPlayback() {
        tryOrElse({
            playRecordingTask()
        }, {
            resumePlaybackTask()
        })
    }

    /**
     * Pausing keeps the player, so a later resume continues from the same position.
     */
    private fun pausePlayback() {
        player?.pause()
        recordState = RecordState.STOP
        updateUiForState()
    }

    private fun playRecordingTask() = playRecording()

    private fun resumePlaybackTask() {
        player?.start()
        recordState = RecordState.PLAY
        updateUiForState()
    }

    /** 结束录音，读取录音时长并切换到试听状态 */
    private fun stopRecording() {
        // Cancels the timer first so no later tick calls this method again after a manual stop.
        recordJob?.cancel()
        try {
            releaseRecorder()
            // Opens the finished file in a temporary player only to read its length, then releases
            // that player right after.
            player = MediaPlayer()
            player?.setDataSource(audioFile?.absolutePath)
            player?.prepare()
            val durationMs = player?.duration
            // Integer division drops the fraction, and a null duration counts as 0. For example,
            // 3450 ms gives 3 seconds, while anything under 1000 ms gives 0 and is rejected below
            // as too short, which clears the clip.
            recordSeconds = (durationMs ?: 0) / 1000
            releasePlayer()
            if (recordSeconds < 1) {
                showToastMessage(this, "录音时间过短", Toast.LENGTH_LONG)
                recordSeconds = 0
                recordState = RecordState.IDLE
                audioFile = null
                releasePlayer()
                releaseRecorder()
                recordJob?.cancel()
                updateUiForState()
                return
            }
            mBinding?.durationText?.text = "$recordSeconds"
            recordState = RecordState.RECORDED
            updateUiForState()
        } catch (e: Exception) {
            // Any failure while reading the file discards the take and returns to IDLE. The log
            // records whether the file exists and its path.
            tryOrNull {
                logMessage(
                    "结束录制异常:${audioFile?.exists()}, ${audioFile?.absolutePath}, ${e.message}"
                )
            }
            showToastMessage(this, "录制出错，请重新录制(${e.message})", Toast.LENGTH_LONG)
            recordState = RecordState.IDLE
            audioFile = null
            releasePlayer()
            releaseRecorder()
            recordJob?.cancel()
            updateUiForState()
        }
    }

    // ---------------- Media lifecycle ----------------

    private fun releasePlayer() {
        // Setting the field to null after release makes repeated calls do nothing through the safe
        // calls, for example a reset followed by onDestroy.
        tryOrNull  {
            player?.release()
            player = null
        }
    }

    private fun releaseRecorder() {
        tryOrNull {
            recorder?.release()
            recorder = null
        }
    }

    // ---------------- Submit logic ----------------

    private fun submitClick() {
        submitHello()
    }

    /**
     * Saving is refused while recording, because the clip and its length are not final until
     * stopRecording runs.
     */
    private fun submitHello() {
        if (recordState == RecordState.RECORDING) {
            showToastMessage(this, "当前正在录音中，请先完成录音", Toast.LENGTH_LONG)
            return
        }

        val content = mBinding?.contentEdit?.text?.toString()?.trim()
        if (content.isNullOrBlank()) {
            showToastMessage(this, "请输入你的搭讪语", Toast.LENGTH_LONG)
            return
        }

        // The loading dialog stays up across every upload step. Each failure branch and the final
        // result dismiss it.
        LoadingHelper.show(this, false)
        // Creates a new draft on each attempt, so a retry after a failed upload starts from text
        // alone and uploads the attachments again.
        helloDraft = CustomHello(content = content)
        uploadAttachments()
    }

    /**
     * First link of the save chain. With no image it goes straight to audio; otherwise it
     * compresses and uploads the picked image and continues only on success. A failed image upload
     * ends the save with a toast, so the audio is never sent.
     */
    private fun uploadAttachments() {
        if (imageUri == null) {
            uploadAudio()
            return
        }
        logD(this, "上传图片")
        ImageCompressor.compressAll(listOf(imageUri!!)) { uris ->
            UploadManager.uploadMedia(
                UploadManager.MediaPrefix.HELLO,
                uris,
                UploadManager.MediaType.TYPE_IMAGE,
                object : UploadManager.UploadCallback {
                    override fun onSuccess(paths: List<String>) {
                        // If either list is empty, no image is attached, but the chain still moves
                        // on to the audio step.
                        if (uris.isNotEmpty() && paths.isNotEmpty()) {
                            // The measured size of the compressed image is stored; the first block,
                            // a fixed 600 by 600 size, runs only if measuring throws.
                            tryOrElse({
                                val fixedSide = 600
                                helloDraft?.image = CustomHelloImage(paths[0], fixedSide, fixedSide)
                            }, {
                                val imageSize = getImageSize(uris[0])
                                logD(this, "imageSize:${imageSize[0]}*${imageSize[1]}")
                                helloDraft?.image = CustomHelloImage(paths[0], imageSize[0], imageSize[1])
                            })
                        }
                        uploadAudio()
                    }

                    override fun onFailure(error: Throwable) {
                        showToastMessage(this, "图片上传失败，请稍后再试", Toast.LENGTH_LONG)
                        LoadingHelper.dismiss()
                    }
                }
            )
        }
    }

    /**
     * Second link of the save chain. With no recorded file it publishes at once. Otherwise it
     * uploads the clip and pairs the returned URL with recordSeconds, so a 12-second take sends
     * duration 12.
     */
    private fun uploadAudio() {
        if (audioFile == null) {
            publishHello()
            return
        }
        logD(this, "上传录音")
        val filePath = audioFile?.absolutePath ?: ""
        UploadManager.uploadAudioFile(filePath, UploadManager.MediaPrefix.HELLO, object : UploadManager.UploadCallback {
            override fun onSuccess(paths: List<String>) {
                // An empty path list leaves the draft without audio, but the greeting is still
                // published.
                if (paths.isNotEmpty()) {
                    helloDraft?.audio = CustomHelloAudio(paths[0], recordSeconds)
                }
                publishHello()
            }

            override fun onFailure(error: Throwable) {
                showToastMessage(this, "语音上传失败，请稍后再试", Toast.LENGTH_LONG)
                LoadingHelper.dismiss()
            }
        })
    }

    /**
     * Last link of the save chain. Missing parts are sent as empty strings and zeros, so a
     * text-only greeting sends "" and 0 for the audio and "", 0, 0 for the image.
     */
    private fun publishHello() {
        logD(this, "添加自定义搭讪")
        val draft = helloDraft
        val text = draft?.content ?: ""
        val audioUrl = draft?.audio?.voiceUrl ?: ""
        val duration = draft?.audio?.duration ?: 0
        val imageUrl = draft?.image?.imageUrl ?: ""
        val width = draft?.image?.width ?: 0
        val height = draft?.image?.height ?: 0
        val api = ApiClient.apiService.sendGreetHello(text, audioUrl, duration, imageUrl, width, height)

        api.mapHttpResult()
            .subscribe({
                LoadingHelper.dismiss()
                // Copies the server's greetId and status 0 into the draft. The draft is then
                // handed back under "custom_hello" with RESULT_OK, and the screen closes.
                helloDraft?.id = it.greetId
                helloDraft?.status = 0

                val intent = Intent().apply { putExtra("custom_hello", helloDraft) }
                setResult(RESULT_OK, intent)
                finish()
            }, {
                // On failure the screen stays open and keeps the draft and inputs, so the user can
                // save again.
                onError(it)
                LoadingHelper.dismiss()
            })
    }

    companion object {
        /**
         * Request code passed to the photo picker and matched in onPicked.
         */
        private const val REQ_PICK_IMG = 52006
        /**
         * Opens this screen for a result with the caller's request code. A successful save returns
         * the draft under "custom_hello", and nothing happens when activity is null.
         */
        fun launch(activity: Activity?, reqCode: Int) {
            activity?.startActivityForResult<AddHelloActivity>(reqCode)
        }
    }
}
