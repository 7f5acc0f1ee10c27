/*
 * Plays the audio attached to one BaseAudioView at a time, either from a local file or from a
 * remote address built from a string resource plus the view's path. play() is the entry point: a
 * different view resets everything to IDLE and starts fresh, while the same view toggles between
 * playing and paused. Every transition goes through setState, which drives the shared MediaPlayer
 * and tells the current view to start or stop its animation. The MediaPlayer callbacks feed back
 * into setState: completion pauses, error resets to IDLE, and preparation starts playback.
 */
package app.session

import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.R
import android.media.MediaPlayer
import com.vellavo.sx.view.audio.BaseAudioView
import java.io.File
import java.io.FileInputStream

object AudioPlayer {
    /**
     * Created in preparePlayer and set back to null by releasePlayer; null means nothing is
     * loaded, which resumePlayer uses to choose between preparing and restarting.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var state = PlayState.IDLE
    /**
     * While a view is current, its viewDetached hook points at onViewDetached, so its detachment
     * stops playback.
     */
    private var currentView: BaseAudioView<*>? = null

    // 为 true 时 path 是本地文件路径，否则拼接在 CDN 地址后
    private var isLocal = false

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * After a pause the player still holds its source, so start() continues from where it stopped;
     * after a completion, MediaPlayer starts again from the beginning.
     */
    private fun resumePlayer() {
        if (mediaPlayer == null) {
            preparePlayer()
        } else {
            mediaPlayer?.start()
        }
    }

    /**
     * Calls with the current state do nothing, so repeated IDLE or PAUSE requests never release or
     * pause twice.
     */
    private fun setState(value: PlayState) {
        if (state != value) {
            when (value) {
                PlayState.IDLE -> {
                    releasePlayer()
                    currentView?.stopPlay()
                    currentView?.viewDetached = null
                    currentView = null
                }

                PlayState.PAUSE -> {
                    mediaPlayer?.pause()
                    currentView?.stopPlay()
                }

                PlayState.PLAYING -> {
                    // Coming from PAUSE reuses the loaded player; from IDLE a new source is
                    // prepared asynchronously, and sound only begins in onPrepared.
                    if (state == PlayState.PAUSE) {
                        resumePlayer()
                    } else {
                        preparePlayer()
                    }
                    // When preparation threw, preparePlayer has already released the player, so
                    // this return leaves the state unchanged and the view is never told to start.
                    if (mediaPlayer == null) return
                    currentView?.startPlay()
                }
            }
            // Written after the branch, so any nested setState call made inside it still compares
            // against the old state.
            state = value
        }
    }

    /**
     * Handed to the current view in play(), so a view leaving the screen stops and releases its
     * own playback.
     */
    private fun onViewDetached() {
        setState(PlayState.IDLE)
    }

    /**
     * The listeners are attached on every preparation. prepareAsync returns at once, and
     * onPrepared calls start() later. Any exception from opening or setting the source is caught
     * and resets the player to IDLE.
     */
    private fun preparePlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
            if (isLocal) {
                // An absent path becomes an empty file name; FileInputStream fails to open it, and
                // the catch below handles that.
                mediaPlayer?.setDataSource(FileInputStream(File(currentView?.path ?: "")).fd)
            } else {
                mediaPlayer?.setDataSource(ShixinApplication.instance.getString(R.string.media_url) + currentView?.path)
            }
            mediaPlayer?.setOnCompletionListener(::onCompletion)
            mediaPlayer?.setOnPreparedListener(::onPrepared)
            mediaPlayer?.setOnErrorListener(::onError)
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            releasePlayer()
            setState(PlayState.IDLE)
        }
    }

    /**
     * The player is kept rather than released, so the next play() on the same view goes through
     * resumePlayer.
     */
    private fun onCompletion(player: MediaPlayer) {
        setState(PlayState.PAUSE)
    }

    private fun onPrepared(player: MediaPlayer) {
        mediaPlayer?.start()
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    private fun onError(player: MediaPlayer, p1: Int, p2: Int): Boolean {
        setState(PlayState.IDLE)
        return true
    }

    /**
     * isLocal is stored first because preparePlayer reads it during the setState(PLAYING) below.
     */
    fun play(audioView: BaseAudioView<*>, isLocal: Boolean = false) {
        this.isLocal = isLocal
        if (currentView != audioView) {
            currentView?.viewDetached = null
            setState(PlayState.IDLE)
            currentView = audioView
            // Hooked before PLAYING is set, so a detach during preparation already resets to IDLE.
            audioView.viewDetached = this::onViewDetached
            setState(PlayState.PLAYING)
        } else {
            // 同一视图时在播放与暂停之间切换
            when (state) {
                PlayState.IDLE, PlayState.PAUSE -> {
                    setState(PlayState.PLAYING)
                }

                PlayState.PLAYING -> {
                    setState(PlayState.PAUSE)
                }
            }
        }
    }

    fun stop() {
        if (state != PlayState.IDLE) {
            setState(PlayState.IDLE)
            currentView = null
        }
    }

    enum class PlayState {
        IDLE,
        PLAYING,
        PAUSE
    }
}
