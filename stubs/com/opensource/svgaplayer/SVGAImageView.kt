// Small stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the app's calls; plays nothing: startAnimation() runs
// for the animation's length (frames / FPS) on the main thread, reporting the last step and then
// onFinished (one pass, whatever loops says); stopAnimation() cancels and reports onPause.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    var loops = 0
    var clearsAfterStop = true
    private var callback: SVGACallback? = null
    var isAnimating = false
        private set
    private val finish = Runnable {
        isAnimating = false
        val entity = (drawable as? SVGADrawable)?.videoItem
        callback?.onStep(((entity?.frames ?: 1) - 1).coerceAtLeast(0), 1.0)
        if (clearsAfterStop) (drawable as? SVGADrawable)?.currentFrame = 0
        callback?.onFinished()
    }

    fun setCallback(callback: SVGACallback?) { this.callback = callback }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    fun startAnimation() {
        removeCallbacks(finish)
        val entity = (drawable as? SVGADrawable)?.videoItem ?: SVGAVideoEntity()
        isAnimating = true
        // Waits frames*1000/FPS ms (the defaults 1 and 20 give 50 ms) and ends once whatever loops
        // says; SVGAPlayer repeats, with loops 0 meaning forever.
        postDelayed(finish, entity.frames * 1000L / entity.FPS.coerceAtLeast(1))
    }

    fun pauseAnimation() {
        if (!isAnimating) return
        removeCallbacks(finish)
        isAnimating = false
        callback?.onPause()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        removeCallbacks(finish)
        isAnimating = false
        if (clear) (drawable as? SVGADrawable)?.currentFrame = 0
        callback?.onPause()
    }
}
