/*
 * Shows a toast for any playback error the player reports, and keeps the default handling for all
 * other events.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.util.toast.showToastMessage

class PlayerListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        showToastMessage(this, "视频出错了")
    }
}
