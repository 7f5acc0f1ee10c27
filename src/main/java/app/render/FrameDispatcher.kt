/*
 * Single-method callback contract for handing one frame onward.
 */
package app.render

import entity.FrameData as Frame

fun interface FrameDispatcher {
    fun dispatchFrame(frame: Frame)
}
