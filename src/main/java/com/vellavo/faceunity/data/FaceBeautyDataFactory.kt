/*
 * Builds one face-beauty handler from the beauty bundle and puts it on the shared render manager
 * when asked. It then switches that handler on or off and tells the listener each time.
 */
package com.vellavo.faceunity.data

import com.vellavo.faceunity.DemoConfig
import faceunity.entity.ControlBundle
import handler.FeatureHandler
import renderkit.RenderManager

/**
 * Holds the face-beauty model and binds it to the render kit. The listener hears when beauty is
 * switched and when a filter is chosen.
 */
class FaceBeautyDataFactory(private val listener: FaceBeautyListener) {

    interface FaceBeautyListener {
        fun onFaceBeautyEnable(enable: Boolean)

        fun onFilterSelected(index: Int)
    }

    val faceBeauty = FeatureHandler(ControlBundle(DemoConfig.BUNDLE_FACE_BEAUTY, "face_beautification"))

    /** Sets the face-beauty model on the current render kit. */
    fun bindCurrentRenderer() {
        // Overwrites whatever handler the render manager held, so the last factory to bind is the
        // one in use.
        RenderManager.instance.handler = faceBeauty
    }

    fun enableFaceBeauty(enable: Boolean) {
        // The handler changes first, so the listener is told only after the new state is set.
        faceBeauty.enable = enable
        listener.onFaceBeautyEnable(enable)
    }
}
