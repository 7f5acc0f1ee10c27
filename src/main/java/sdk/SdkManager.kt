/*
 * Shows one full-screen animation at a time over the current activity. playGift goes through the
 * single instance to play. play removes any running animation, adds a new SvgaView filling
 * android.R.id.content and starts it for the given count. pause is the shared teardown, used both
 * on finish and from outside. init only stores the Application.
 */
package sdk

import android.app.Application
import android.view.ViewGroup
import app.lifecycle.ActivityTracker
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelnono.base.tool.svga.SvgaView

/**
 * Plays the gift animations (SVGA) over the screen in front: init at start, pause when the app goes
 * to the background, playGift when a gift is sent or received.
 */
class SdkManager private constructor() {
    private var app: Application? = null
    private var playing: SvgaView? = null

    fun init(app: Application) {
        this.app = app
    }

    /** Stops and removes the animation that is playing. */
    fun pause() {
        playing?.let { (it.parent as? ViewGroup)?.removeView(it) }
        playing = null
    }

    private fun play(url: String, count: Int, size: String) {
        // With no current activity or no content view, the call returns before the running
        // animation is touched.
        val activity = ActivityTracker.getCurrentActivity() ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        pause()
        val view = SvgaView(activity)
        view.setSizeMode(size)
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        playing = view
        view.playGiftAnimation(SVGAVideoEntity(), count, object : SVGACallback {
            override fun onPause() = Unit
            override fun onFinished() {
                // Only the view still recorded as playing removes itself. A finish from a view
                // already replaced by a newer play is ignored, so it cannot take down its
                // successor.
                if (playing === view) pause()
            }
            override fun onRepeat() = Unit
            override fun onStep(frame: Int, percentage: Double) = Unit
        })
    }

    companion object {
        val instance = SdkManager()

        fun playGift(url: String, count: Int, size: String) = instance.play(url, count, size)
    }
}
