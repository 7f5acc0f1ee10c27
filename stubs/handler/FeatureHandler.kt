// Stand-in for the FaceUnity beauty SDK's face-beauty model (handler.FeatureHandler, held by the
// render kit as its handler); the SDK is not in the tree. mode is the skin-smoothing mode, enabled
// the switch that goes with it; both are kept as parameters of the model.
package handler

import app.base.BaseParams
import faceunity.entity.ControlBundle

class FeatureHandler(controlBundle: ControlBundle) : BaseParams(controlBundle) {
    var mode: Int = 2
        set(value) {
            field = value
            updateParam("blur_type", value)
        }

    var enabled: Boolean = false
        set(value) {
            field = value
            updateParam("blur_use_mask", if (value) 1.0 else 0.0)
        }

    override fun buildParams(): LinkedHashMap<String, Any> = linkedMapOf(
        "blur_type" to mode,
        "blur_use_mask" to if (enabled) 1.0 else 0.0
    )
}
