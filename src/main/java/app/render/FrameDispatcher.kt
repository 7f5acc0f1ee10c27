package app.render

import frame.Frame

/**
 * A single abstract method, so a Kotlin lambda can be passed wherever a dispatcher is expected.
 */
fun interface FrameDispatcher {
    fun dispatchFrame(frame: Frame)
}
