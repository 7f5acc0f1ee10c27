/*
 * Process-wide beauty values: DEVICE_LEVEL stays at the mid level until something assigns it, and
 * the two constants are asset paths the beauty code loads.
 */
package com.vellavo.faceunity

/**
 * Beauty settings shared by the app: the device level (from FuDeviceUtils.judgeDeviceLevel), the
 * device name, and the face AI bundle the AI kit loads.
 */
object DemoConfig {
    @JvmField
    var DEVICE_LEVEL: Int = com.vellavo.faceunity.utils.FuDeviceUtils.DEVICE_LEVEL_MID

    @JvmField
    var DEVICE_NAME: String = ""

    const val BUNDLE_AI_FACE = "model/ai_face_processor.bundle"

    const val BUNDLE_FACE_BEAUTY = "graphics/face_beautification.bundle"
}
