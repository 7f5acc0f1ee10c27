// Small stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the app's calls; the playback callbacks.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
