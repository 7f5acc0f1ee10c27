/*
 * Plays short sounds from raw resources, chiefly the looping ring for an incoming voice or video
 * call, with optional vibration. startAudioVideoBell raises the playing flag at once and waits one
 * second in a coroutine. It then re-checks the flag under a lock before starting the sound and the
 * vibration pattern. stopAll takes the same lock, clears the flag, cancels vibration and hands the
 * player to stopPlayer, which releases it through runOnMainThread. A stop that arrives during the
 * delay therefore prevents the ring from ever starting.
 */
package app.session

import android.media.MediaPlayer
import android.util.Log
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.runOnMainThread

/**
 * 播放各种音频
 */
class AudioPlayerManager private constructor() {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set per startPlay call; it receives true from a natural completion and false from a failed
     * start or from stopAll.
     */
    private var onFinished: ((interrupted: Boolean) -> Unit)? = null
    val isPlaying: Boolean
        get() = playing

    /**
     * Raised before the sound actually starts, so repeated bell requests during the one-second
     * delay return early.
     */
    private var playing = false

    /**
     * The single instance is created when ManagerHolder is first accessed, through the companion's
     * instance property.
     */
    private object ManagerHolder {
        val boom = AudioPlayerManager()
    }

    private val lock = Any()

    private fun onFinish(interrupted: Boolean) {
        onFinished?.invoke(interrupted)
        mediaPlayer = null
    }

    /**
     * MediaPlayer.create prepares the resource synchronously and returns null on failure, in which
     * case the ?. calls are skipped. With loop set to true, the completion listener does not fire
     * while the sound repeats.
     */
    private fun startPlay(raw: Int, loop: Boolean = false, onFinished: ((interrupted: Boolean) -> Unit)? = null) {
        Log.d("ZENDEBUG", "***提示音开启，振动开启前关闭可能出现问题***")
        this.onFinished = onFinished
        try {
            mediaPlayer = MediaPlayer.create(ShixinApplication.instance, raw)
            mediaPlayer?.setOnCompletionListener(::onCompletion)
            mediaPlayer?.isLooping = loop
            mediaPlayer?.start()
        } catch (e: Exception) {
            stopPlayer()
            onFinish(false)
        }
    }

    private fun onCompletion(player: MediaPlayer) {
        stopPlayer()
        onFinish(true)
    }

    /**
     * The current player is captured in a local before the block is posted, so the block releases
     * that exact player. The identity check clears the field only if no newer player has been
     * stored since.
     */
    private fun stopPlayer() {
        val player = mediaPlayer
        runOnMainThread {
            player?.reset()
            player?.release()
            if (mediaPlayer === player) mediaPlayer = null
        }
    }

    /**
     * 释放播放器
     */
    private fun releaseMediaPlayer() {
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 语音和视频通话对方发起来提示用户的铃声
     */
    fun startAudioVideoBell(vibrate: Boolean) {
        if (playing) {
            return
        }
        playing = true
        // Runs on GlobalScope, so the delayed start is not tied to any screen's lifecycle; only
        // the playing flag can cancel it.
        GlobalScope.launch {
            delay(1000L)

            // A quick check without the lock; the locked re-check below makes the final decision.
            if (!playing) return@launch

            Log.d("ZENDEBUG", "***准备开启***")

            synchronized(lock) {
                // 延迟期间可能已被关闭，加锁后再确认一次
                if (!playing) {
                    return@synchronized
                }
                Log.d("ZENDEBUG", "***正式开启***")
                startPlay(
                    if (vibrate) R.raw.audio_ava_vibrate else R.raw.audio_ava_ring,
                    true
                )
                Log.d("ZENDEBUG", "***振动开启，如果这之前关闭可能从出现问题***")
                if (vibrate) {
                    // In Android's vibration pattern, the first value is the wait and the second
                    // the buzz. This gives 1000 ms off, then 300 ms on, and repeat index 0 loops
                    // the whole pattern until cancelVibration.
                    VibratorHelper.vibrate(longArrayOf(1000, 300), 0)
                }
                Log.d("ZENDEBUG", "***开启结束***")
            }
        }
    }

    /**
     * 关闭所有的音乐和震动
     */
    fun stopAll() {
        Log.d("ZENDEBUG", "---准备关闭---")
        // Shares the lock with the start block, so a stop lands either before it, where the start
        // sees playing false, or after both sound and vibration have begun.
        synchronized(lock) {
            Log.d("ZENDEBUG", "---提示音关闭---")
            playing = false
            VibratorHelper.cancelVibration()
            Log.d("ZENDEBUG", "---振动关闭---")
            try {
                stopPlayer()
                // The stored callback is invoked and then dropped, so a later completion cannot
                // call it a second time.
                onFinish(false)
                onFinished = null
                Log.d("ZENDEBUG", "---关闭结束---")
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        val instance: AudioPlayerManager
            /**
             * Renaming the getter on the JVM keeps it from clashing with the getInstance()
             * function below, which would otherwise share its signature.
             */
            @JvmName("instanceValue") get() = ManagerHolder.boom

        /** The same as [instance], for the callers that call it as a function. */
        fun getInstance(): AudioPlayerManager = instance
    }
}
