/*
 * Runs a dialog for recording, previewing and saving a short greeting voice clip, driven by a
 * five-state machine. A click on the wave view dispatches on status to record, stop, play, resume
 * or pause. Each handler sets status and then calls refreshStatus to redraw the buttons, icon,
 * text and animations. A recording is written as an AMR file under filesDir into mFile, and save
 * hands its path to onAction; a clip passed in as content can only be played or deleted. doDismiss
 * releases the timer job, player and recorder before the base dismissal.
 */
package com.vellavo.sx.view.dialog.customdialog

import com.vellavo.sx.R
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.view.LayoutInflater
import com.vellavo.chat.entity.RemindItem
import app.binding.EditHelloAudioBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage
import app.util.logNormal
import app.util.tryAction as safeRun
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showRemindDialog
import app.util.buildIconSpan as styledText
import java.io.File
import android.widget.Toast

/**
 * onAction gets type 2 with the recorded file path and its length in seconds on save, or type 1
 * with empty content and 0 when an existing clip is deleted.
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class EditHelloAudioDialog(
    context: Context,
    val content: String,
    var duration: Int = 0,
    val onAction: (type: Int, content: String, duration: Int) -> Unit
) :
    CustomDialogSuperView(context) {
    private var mBinding: EditHelloAudioBinding? = null
    /**
     * refreshTip shows one of these lines in tipText, picked at random, so the same line can come
     * up twice in a row.
     */
    private val tips = listOf(
        "不早不晚，刚好是你",
        "幸得君心似我心，定不负相思意",
        "我寻了半生的春天，你一笑便是了",
        "你是我最光明的秘密 ，也是我从不曾拥有的底气",
        "见到日出我便不能自己，而你就是日出",
        "你这种人，我跟你除了恋爱没什么好谈的",
        "对太喜欢的人，我都会有沟通障碍",
        "我不讲武德，你来了就不准走了",
        "余生很长，想和你没完没了",
        "你是甜的，也是我的",
        "纵使黑夜吞噬了一切，太阳还可以重新回来",
        "活着不一定要鲜艳，但一定要有自己的颜色",
        "就算你耍赖闹小脾气，我也最偏心你",
        "情长纸短，还吻你万千",
        "你的名字，是我写过的最美的情书",
        "咱们应当在一起，否则就太伤天害理啦",
        "静下来想你，我就觉得这个世界美好的不行",
        "可自从遇到你，我希望有来生",
        "有时想你想着想着我就笑了，又有时想着想着我就哭了"
    )
    /**
     * Starts as IDLE and becomes RECORDED in init when content is not blank; every transition goes
     * through a handler that ends with refreshStatus.
     */
    private var status: Status = Status.IDLE


    private var mediaPlayer: MediaPlayer? = null
    private var mRecorder: MediaRecorder? = null
    /**
     * A non-null mFile means a new local recording exists. It decides save versus delete in
     * refreshStatus, the confirmation on close, and the playback source in playAudio.
     */
    private var mFile: File? = null
    private var job: Job? = null

    init {
        mBinding = EditHelloAudioBinding.inflate(LayoutInflater.from(context), this, true)
        // A non-blank content is an existing clip, so the dialog opens ready to play it rather
        // than to record.
        if (content.isNotBlank()) {
            status = Status.RECORDED
        }
        if (duration > 0) {
            mBinding?.durationText?.text = "${duration}\""
        }


        refreshStatus()

        mBinding?.closeButton?.setNotFastClickListener {
            // With a local recording, the close button asks for confirmation first, and only the
            // dialog's cancel choice dismisses; the other choice leaves this dialog open.
            if (!mFile?.absolutePath.isNullOrBlank()) {
                context.showRemindDialog(
                    RemindItem(
                        content = "招呼内容未保存，离开将丢失",
                        yesText = "继续编辑",
                        noText = "坚持离开"
                    ), onCancel = {
                        doDismiss()
                    }
                ) {}
                return@setNotFastClickListener
            }
            doDismiss()
        }
        mBinding?.changeTipView?.text = "换一个".styledText(context, 2131230881, 14)
        refreshTip()
        mBinding?.changeTipView?.setNotFastClickListener {
            refreshTip()
        }
        // Restart drops the player and resets duration and status to IDLE. mFile is left as it is
        // and is replaced when audioRecord runs again.
        mBinding?.restartButton?.setNotFastClickListener {
            mediaPlayer?.release()
            mediaPlayer = null
            duration = 0
            mBinding?.durationText?.text = ""
            status = Status.IDLE
            refreshStatus()
        }
        mBinding?.saveButton?.setNotFastClickListener {
            // Saving needs a local recording; an existing clip that was only played has nothing
            // new to save.
            if (!mFile?.absolutePath.isNullOrBlank()) {
                onAction(2, mFile?.absolutePath ?: "", duration)
                doDismiss()
            } else {
                showToastMessage("你还没有录制")
            }

        }
        mBinding?.deleteButton?.setNotFastClickListener {
            // Deletion reports type 1 to onAction only after the user confirms in the reminder
            // dialog.
            context.showRemindDialog(
                RemindItem(
                    content = "删除语音搭讪，可能降低回复率\n确认删除？"
                )
            ) {
                onAction(1, "", 0)
                doDismiss()
            }

        }
        mBinding?.waveView?.setNotFastClickListener {
            // One view acts as record, stop, play, resume or pause, depending on the current
            // status.
            when (status) {
                Status.IDLE -> audioRecord()
                Status.RECORDING -> stopRecord()
                Status.RECORDED -> playAudio()
                Status.STOP -> reStartAudio()
                Status.PLAY -> stopPlay()
            }
        }
    }

    private fun audioRecord() {
        // The file is named by the current time in milliseconds, so each recording gets its own
        // file in filesDir.
        mFile = File(context.filesDir.toString() + "/" + System.currentTimeMillis() + ".amr")
        try {
            mRecorder = MediaRecorder()
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mRecorder?.setOutputFile(mFile!!.absolutePath)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // MediaRecorder needs the source, format, output file and encoder set in this order
            // before prepare, and prepare before start.
            mRecorder?.prepare()
            mRecorder?.start()
            // Shows the elapsed seconds and stops the recording after 30 seconds
            job = GlobalScope.launch(Dispatchers.Main) {
                // The coroutine is posted to the main thread and runs after this method returns,
                // by which point status has already been set to RECORDING below.
                if (status != Status.RECORDING) {
                    return@launch
                }
                // Shows 0" through 29", one step per second, then stops on its own after about 30
                // seconds.
                for (i in 0 until 30) {
                    mBinding?.durationText?.text = "${i}\""
                    delay(1_000)
                }
                stopRecord()
            }
        } catch (e: Exception) {
            safeRun {
                logNormal("开始录制异常:${e.message}")
            }
            showToastMessage("录制失败", Toast.LENGTH_LONG)
            status = Status.IDLE
            refreshStatus()
            return
        }
        status = Status.RECORDING
        refreshStatus()
    }

    /**
     * Releases any previous player and prepares asynchronously. Playback starts in the prepared
     * listener, and completion returns the dialog to RECORDED.
     */
    private fun playAudio() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()

        try {
            if (mFile?.absolutePath.isNullOrBlank()) {
                // Without a local recording, it plays the existing clip from the media_url string
                // resource with content appended.
                mediaPlayer?.setDataSource(context.getString(R.string.media_url) + content)
            } else {
                mediaPlayer?.setDataSource(mFile?.absolutePath)
            }
            mediaPlayer?.setOnCompletionListener {
                status = Status.RECORDED
                refreshStatus()
            }
            mediaPlayer?.setOnPreparedListener {
                it.start()
                status = Status.PLAY
                refreshStatus()
            }
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            safeRun {
                logNormal("播放异常:${e.message}")
            }
            status = Status.RECORDED
            refreshStatus()
        }
    }

    /**
     * Resumes the paused player. If start throws, it rebuilds playback from scratch through
     * playAudio.
     */
    private fun reStartAudio() {
        try {
            mediaPlayer?.start()
            status = Status.PLAY
            refreshStatus()
        } catch (e: Exception) {
            playAudio()
        }
    }

    private fun stopPlay() {
        mediaPlayer?.pause()
        status = Status.STOP
        refreshStatus()
    }

    /**
     * Cancels the timer, then releases the recorder to finish the file. It opens the file in a
     * short-lived player, prepared synchronously, only to read its length.
     */
    private fun stopRecord() {
        job?.cancel()
        try {
            mRecorder?.release()
            mRecorder = null
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(mFile?.absolutePath)
            mediaPlayer?.prepare()
            // Integer division truncates: 850 ms gives 0, which is rejected as too short, and
            // 12400 ms gives 12.
            duration = (mediaPlayer?.duration ?: 0) / 1000
            mediaPlayer?.release()

            if (duration < 1) {
                showToastMessage("录音时间过短", Toast.LENGTH_LONG)
                // Clearing mFile discards the short clip, so save stays hidden and close skips the
                // confirmation.
                mFile = null
                duration = 0
                status = Status.IDLE
                refreshStatus()
                return
            }

            mBinding?.durationText?.text = "${duration}\""
            status = Status.RECORDED
            refreshStatus()
        } catch (e: Exception) {
            safeRun {
                logNormal("结束录制异常:${mFile?.exists()}, ${mFile?.absolutePath}, ${e.message}")
            }
            showToastMessage("录制出错，请重新录制(${e.message})", Toast.LENGTH_LONG)
            status = Status.IDLE
            refreshStatus()
        }

    }

    /**
     * Redraws the view only from status and mFile. STOP and PLAY change just the wave view, icon
     * and text, keeping the buttons as RECORDED left them.
     */
    private fun refreshStatus() {
        when (status) {
            Status.IDLE -> {
                mBinding?.changeTipView?.alpha = 1f
                mBinding?.durationText?.text = "${duration}\""
                mBinding?.restartButton?.setHidden(true)
                mBinding?.restartLabel?.setHidden(true)
                mBinding?.deleteButton?.setHidden(true)
                mBinding?.saveButton?.setHidden(true)
                mBinding?.actionLabel?.setHidden(true)
                mBinding?.statusIcon?.setImageResource(2131230884)
                mBinding?.waveView?.stopBgAnim()
                mBinding?.waveView?.hideWaveAnim()
                mBinding?.statusText?.text = "开始录制"
            }
            Status.RECORDING -> {
                mBinding?.restartButton?.setHidden(true)
                mBinding?.restartLabel?.setHidden(true)
                mBinding?.deleteButton?.setHidden(true)
                mBinding?.saveButton?.setHidden(true)
                mBinding?.actionLabel?.setHidden(true)
                mBinding?.statusIcon?.setImageResource(0)
                mBinding?.waveView?.startWaveAnim()
                mBinding?.waveView?.startBgAnim()
                mBinding?.statusText?.text = "录音中"
            }
            Status.RECORDED -> {
                mBinding?.changeTipView?.alpha = 0.6f
                mBinding?.restartButton?.setVisible()
                mBinding?.restartLabel?.setVisible()
                mBinding?.deleteButton?.setHidden(true)
                mBinding?.actionLabel?.setVisible()
                // A new local recording offers save; an existing clip with no new recording offers
                // delete instead.
                if (!mFile?.absolutePath.isNullOrBlank()) {
                    mBinding?.saveButton?.setVisible()
                    mBinding?.deleteButton?.setHidden(true)
                    mBinding?.actionLabel?.text = "保存"
                } else {
                    mBinding?.deleteButton?.setVisible()
                    mBinding?.saveButton?.setHidden(true)
                    mBinding?.actionLabel?.text = "删除"
                }
                mBinding?.statusIcon?.setImageResource(2131230885)
                mBinding?.waveView?.stopBgAnim()
                mBinding?.waveView?.hideWaveAnim()
                mBinding?.statusText?.text = "试听"
            }
            Status.STOP -> {
                mBinding?.waveView?.stopBgAnim()
                mBinding?.waveView?.hideWaveAnim()
                mBinding?.statusIcon?.setImageResource(2131230888)
                mBinding?.statusText?.text = "暂停"
            }
            Status.PLAY -> {
                mBinding?.waveView?.startBgAnim()
                mBinding?.waveView?.startWaveAnim()
                mBinding?.statusIcon?.setImageResource(0)
                mBinding?.statusText?.text = "播放中"
            }
        }
    }

    private fun refreshTip() {
        mBinding?.tipText?.text = tips[tips.indices.random()]
    }

    /**
     * Stops the timer and frees the player and recorder, so nothing keeps running after the dialog
     * closes.
     */
    override fun doDismiss() {
        job?.cancel()
        mediaPlayer?.release()
        mRecorder?.release()
        mRecorder = null
        super.doDismiss()
    }

    /**
     * STOP is paused playback that reStartAudio resumes; RECORDED is a clip ready to play from the
     * start.
     */
    enum class Status {
        IDLE, RECORDING, RECORDED, STOP, PLAY
    }
}
