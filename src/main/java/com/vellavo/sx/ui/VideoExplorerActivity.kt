/*
 * A screen that plays one video on a loop with an ExoPlayer shown in the layout's PlayerView.
 * start puts a mode and either a url string or a Uri into the intent. onViewInit turns that into a
 * MediaItem: local path, path appended to the media_url string resource, or the Uri as given. If
 * no item results, it shows a toast and closes the screen; otherwise preparePlayer builds the
 * player, registers a PlayerListener and attaches it to the view. The lifecycle overrides pause
 * the view and player in onPause, resume the view in onResume, and remove the listener and release
 * the player in onDestroy.
 */
package com.vellavo.sx.ui

import com.vellavo.sx.R
import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import android.content.Intent
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.vellavo.photopicker.base.BaseActivity
import app.binding.VideoExplorerBinding
import app.util.toast.showToastMessage as showToastMessageDefault
import app.util.logDebug
import app.util.pathToUri
import app.util.tryAction as runInCatch
import app.util.setNotFastClickListener

@UnstableApi
class VideoExplorerActivity : BaseActivity<LoadingView, Nothing, VideoExplorerBinding>() {
    companion object {
        /**
         * @param mode 1 local
         * @param mode 2 resource
         * @param mode 3 uri
         * @param url  path-> when mode = 1,2
         * @param uri   path -> when mode = 3
         */
        fun start(
            context: Context?,
            mode: Int, url: String? = null, uri: Uri? = null
        ) {
            // A null context starts nothing.
            context?.let { ctx ->
                val intent = Intent(ctx, VideoExplorerActivity::class.java)
                intent.putExtra("mode", mode)
                if (url != null) intent.putExtra("url", url)
                // The Uri goes under "bundle_1", which onViewInit reads back only in mode 3.
                if (uri != null) intent.putExtra("bundle_1", uri)
                ctx.startActivity(intent)
            }
        }
    }

    /**
     * Kept in a field so onDestroy can remove the same listener instance from the player.
     */
    private var playerListener: Player.Listener? = null
    private var mode = 1

    override fun bindLayout(): VideoExplorerBinding {
        return VideoExplorerBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): Nothing? = null

    override fun needImmersion(): Boolean {
        return false
    }

    override fun onViewInit() {

        mBinding?.backButton?.setNotFastClickListener {
            finish()
        }

        // An intent without "mode" is treated as mode 1.
        mode = intent.getIntExtra("mode", 1)
        runInCatch {
            val mediaItem = when (mode) {
                // Mode 1: the url extra is a local path converted by pathToUri.
                1 -> MediaItem.fromUri(intent.getStringExtra("url").pathToUri().toString())
                // Mode 2: the url extra is appended to the media_url string resource to form the
                // full address.
                2 -> MediaItem.fromUri(getString(R.string.media_url) + intent.getStringExtra("url"))
                // Mode 3: a missing Uri extra yields null and takes the not-found branch below.
                3 -> intent.getParcelableExtra<Uri>("bundle_1")?.let { MediaItem.fromUri(it) }
                else -> null
            }

            // No media item means an unknown mode or a missing Uri; the early return skips
            // preparePlayer after finish.
            mediaItem ?: run {
                showToastMessageDefault("视频不存在")
                finish();return@runInCatch
            }

            preparePlayer(mediaItem)
        }
    }

    /**
     * Nothing happens if the binding or its playerView is null; otherwise a new player is built on
     * each call.
     */
    private fun preparePlayer(mediaItem: MediaItem) {
        mBinding?.playerView?.let { playerView ->
            val player = ExoPlayer.Builder(this).build()
            // REPEAT_MODE_ALL restarts the single item when it ends, and playWhenReady starts
            // playback as soon as prepare finishes loading.
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.playWhenReady = true
            playerListener?.let { l -> player.removeListener(l) }
            playerListener = PlayerListener()
            player.addListener(playerListener!!)
            player.setMediaItem(mediaItem)
            player.prepare()
            playerView.player = player
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the activity. Every callback logs
     * its arguments, and only onPlayerError also shows a toast.
     */
    class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            logDebug("onPlaybackStateChanged【${playbackState}】")
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            logDebug("播放失败-${error.message}")
            showToastMessageDefault("视频异常")
            error.printStackTrace()
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            super.onPlayerErrorChanged(error)
            error?.printStackTrace()
            logDebug("onPlayerErrorChanged【${error?.message}】")
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            logDebug("onPlayWhenReadyChanged【${playWhenReady}】[${reason}]")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            logDebug("onIsPlayingChanged【${isPlaying}】")
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            logDebug("第一帧渲染成功")
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding?.playerView?.onPause()
        // Pausing sets playWhenReady to false. onResume below does not call play, so playback
        // stays paused after returning to the screen.
        mBinding?.playerView?.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding?.playerView?.onResume()
    }

    override fun onDestroy() {
        // The listener is removed before release, and the view's player is cleared afterwards so
        // it no longer references the released player.
        try {
            playerListener?.let { l -> mBinding?.playerView?.player?.removeListener(l) }
            mBinding?.playerView?.player?.release()
            mBinding?.playerView?.player = null
        } catch (e: Exception) {
            // errors while releasing the player are ignored
        }
        // super.onDestroy runs after the cleanup, whether or not the try block threw.
        super.onDestroy()
    }

}
