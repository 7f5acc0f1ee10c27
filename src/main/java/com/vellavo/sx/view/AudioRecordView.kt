/*
 * Bottom-sheet dialog that records a voice clip to an AMR file in app storage, lets the user play
 * it back or discard it, and passes the file path and length in whole seconds to onSuccess on
 * save. A single status field drives one click handler on the record view, so each tap moves to
 * the next state: PREPARE records, RECORDING stops, RECORDED plays and PLAYING pauses. setStatus
 * both stores the state and updates labels, buttons and the record view. stopRecord measures the
 * clip with a short-lived MediaPlayer, and dismiss releases the recorder and player.
 */
package com.vellavo.sx.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.binding.RecordAudioBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.session.MatchCoordinator
import throttle.ClickThrottle
import app.util.toast.showToastMessage
import app.util.logDebug
import app.util.logDebug as logMessage
import app.util.runOnMainThread as runOnMain
import app.util.setNotFastClickListener
import app.util.setVisible
import java.io.File

class AudioRecordView(context: Context, val onSuccess: ((String, Int) -> Unit)? = null) : BottomSheetDialog(context) {

    @SuppressLint("InflateParams")
    private var mBinding: RecordAudioBinding? = null
    private var mRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    private var mFile: File? = null
    private var status = Status.PREPARE
    private var duration = 0

    init {
        mBinding = RecordAudioBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding?.root!!)
        setListener()
        mBinding?.bottom2RowText?.text = "点击录音"
    }

    private fun audioRecord() {
        // Naming by current milliseconds gives each recording its own file under filesDir.
        mFile = File(context.filesDir.toString() + "/" + System.currentTimeMillis() + ".amr")
        try {
            mRecorder = MediaRecorder()
            // MediaRecorder needs this order: source, then format, then output file and encoder,
            // then prepare before start.
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mRecorder?.setOutputFile(mFile!!.absolutePath)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mRecorder?.prepare()
            mRecorder?.start()
        } catch (e: Exception) {
            dismiss()
        }
        setStatus(Status.RECORDING)
    }

    /**
     * Releases playback, removes the file and returns to PREPARE, which also hides the delete and
     * save buttons and resets the record view.
     */
    private fun deleteAudio() {
        mediaPlayer?.release()
        mediaPlayer = null
        mFile?.delete()
        mFile = null
        setStatus(Status.PREPARE)
    }

    /**
     * A new player is built for each playback; on completion stopPlay moves the state back to
     * RECORDED.
     */
    private fun playAudio() {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setDataSource(mFile?.absolutePath)
        mediaPlayer?.setOnCompletionListener {
            stopPlay()
        }
        mediaPlayer?.setOnInfoListener { _, what, extra ->
            logDebug(this@AudioRecordView, "what$what -- extra$extra")
            false
        }
        mediaPlayer?.prepare()
        mediaPlayer?.start()
        setStatus(Status.PLAYING)
    }

    /**
     * Length is passed in truncated seconds, e.g. 3700 ms gives 3; the file itself stays on disk
     * for the caller.
     */
    private fun save() {
        mFile?.let { file ->
            onSuccess?.invoke(file.absolutePath, duration / 1000)
        }
        mFile = null
        dismiss()
    }

    private fun setListener() {
        // One view serves all four states, choosing the action from the current status at tap
        // time.
        mBinding?.recordAudioView.setNotFastClickListener {
            ClickThrottle.throttle {
                when (status) {
                    Status.PREPARE -> {
                        audioRecord()
                    }
                    Status.RECORDING -> {
                        stopRecord()
                    }
                    Status.RECORDED -> {
                        playAudio()
                    }
                    Status.PLAYING -> {
                        stopPlay()
                    }
                }
            }
        }
        mBinding?.top2RowImage.setNotFastClickListener {
             deleteAudio()
        }
        mBinding?.bottom2RowImage.setNotFastClickListener {
            save()
        }
    }

    /**
     * Only PREPARE hides the length label and the delete and save buttons, and only RECORDED shows
     * them again.
     */
    private fun setStatus(status: Status) {
        this.status = status
        when(status) {
            Status.PREPARE -> {
                mBinding?.bottom2RowText?.text = "点击录音"
                mBinding?.top2RowText?.visibility = View.GONE
                mBinding?.top2RowImage?.visibility = View.GONE
                mBinding?.bottom2RowImage?.visibility = View.GONE
                mBinding?.recordAudioView?.deleteRecord()
            }
            Status.RECORDING -> {
                mBinding?.bottom2RowText?.text = "录音中"
                mBinding?.recordAudioView?.startRecord()
            }
            Status.RECORDED -> {
                mBinding?.bottom2RowText?.text = "点击播放"
                // Shows whole seconds with a trailing quote mark, e.g. 4200 ms shows as 4".
                mBinding?.top2RowText?.text = "${(duration / 1000)}\""
                mBinding?.top2RowText?.setVisible()
                mBinding?.top2RowImage?.setVisible()
                mBinding?.bottom2RowImage?.setVisible()
                mBinding?.recordAudioView?.stopRecord()
            }
            Status.PLAYING -> {
                mBinding?.bottom2RowText?.text = "播放中"
                mBinding?.recordAudioView?.startPlay()
            }
        }
    }

    private fun stopPlay() {
        mediaPlayer?.pause()
        setStatus(Status.RECORDED)
    }

    /**
     * The recorder is released first so the file is complete before it is opened to read its
     * length.
     */
    private fun stopRecord() {
        try {
            mRecorder?.release()
            mRecorder = null
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(mFile?.absolutePath)
            mediaPlayer?.prepare()
            // A null player gives 0, which the check below treats as too short.
            duration = mediaPlayer?.duration ?: 0
            mediaPlayer?.release()
            // Clips under one second are discarded, e.g. 800 ms shows a toast and goes back to
            // PREPARE.
            if (duration < 1_000) {
                showToastMessage(this, "录音时间过短", Toast.LENGTH_LONG)
                duration = 0
                deleteAudio()
                return
            }
            setStatus(Status.RECORDED)
        } catch (e: Exception) {
            runOnMain {
                logMessage("结束录制异常:${mFile?.exists()}, ${mFile?.absolutePath}, ${e.message}")
            }
            showToastMessage(this, "录制出错(${e.message})", Toast.LENGTH_LONG)
            mFile = null
            duration = 0
            mediaPlayer?.release()
            mediaPlayer = null
            deleteAudio()
        }
    }

    /**
     * Releasing here stops a recording or playback that is still running when the dialog closes.
     */
    override fun dismiss() {
        mRecorder?.release()
        mRecorder = null
        mediaPlayer?.release()
        mediaPlayer = null
        super.dismiss()
    }

    /**
     * The sheet opens only when MatchCoordinator.isReadyToMatch() returns true; otherwise a toast
     * is shown instead.
     */
    override fun show() {
        if (MatchCoordinator.isReadyToMatch()) {
            super.show()
        } else {
            showToastMessage(context, "您正在通话中,当前功能不可用", Toast.LENGTH_LONG)
        }
    }

    private enum class Status {
        PREPARE,
        RECORDING,
        RECORDED,
        PLAYING,
    }
}
