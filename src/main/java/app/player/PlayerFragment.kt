/*
 * Plays one looping video whose URI is a string resource prefix plus the fragment's argument,
 * using an ExoPlayer attached to the binding's player view. Whether the view already holds a
 * player decides what onResume does: build a new one or resume the existing one. onPause pauses
 * playback, and onDestroyView detaches the listener, releases the player and clears it from the
 * view. Tapping the thumbnail finishes the host activity.
 */
package app.player

import com.vellavo.sx.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.binding.VideoPlayerBinding
import app.util.setNotFastClickListener as onClickLaunch
import app.util.logDebug
import app.util.runOnMainThread as runOnMain
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.photopicker.base.LoadingView

class PlayerFragment : BaseFragment<LoadingView, Nothing, VideoPlayerBinding>() {
    companion object {
        /**
         * A null url is stored as an empty string, so the media URI is then only the resource
         * prefix.
         */
        fun create(url: String?) = PlayerFragment().apply {
            arguments = Bundle().apply { putString("bundle_1", url ?: "") }
        }
    }

    private var listener: Player.Listener? = null

    private fun initPlayer() {
        logDebug("初始化播放器")
        val context = context ?: return
        val playerView = binding?.player ?: return
        val player = ExoPlayer.Builder(context)
            .build()
        player.repeatMode = Player.REPEAT_MODE_ALL

        player.playWhenReady = true
        listener?.also(player::removeListener)
        listener = PlayerListener()
        listener?.also(player::addListener)
        player.setMediaItem(
            MediaItem.fromUri(
                getString(R.string.media_url) + (arguments?.getString("bundle_1", "") ?: "")
            )
        )
        player.prepare()
        playerView.player = player
    }

    override fun bindPresenter() = null

    override fun getStatusNeedPaddingViews(): Array<View?> = arrayOf(binding?.container)

    override fun onDestroyView() {
        logDebug("销毁播放")
        listener?.also { binding?.player?.player?.removeListener(it) }
        binding?.player?.player?.release()
        // Clearing the view's player makes the next onResume build a fresh player instead of
        // resuming a released one.
        binding?.player?.player = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        logDebug("暂停播放")
        binding?.player?.onPause()
        binding?.player?.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        val player = binding?.player?.player
        // There is no player on first resume or after the view was destroyed, so one is built here
        // and starts by itself through playWhenReady.
        if (player == null) {
            initPlayer()
            return
        }
        logDebug("继续播放")
        binding?.player?.onResume()
        binding?.player?.player?.play()
    }

    override fun onViewInit() {
        binding?.thumbnail?.onClickLaunch {
            runOnMain { activity?.finish() }
        }
    }

    override fun bindLayout(inflater: LayoutInflater) = VideoPlayerBinding.inflate(inflater)
}
