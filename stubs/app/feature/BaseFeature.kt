// Stand-in for the FaceUnity beauty SDK's controller base (app.feature.BaseFeature; the app also
// names it feature.BaseFeature and core.BaseFeature); the SDK is not in the tree. A controller
// takes a model's data (applyFeatures) and applies its bundle and parameters; with no renderer
// behind the stand-in it only keeps them.
package app.feature

import faceunity.entity.ControlBundle
import faceunity.entity.FeaturesData

abstract class BaseFeature {
    var bundle: ControlBundle? = null
        private set
    private val values = LinkedHashMap<String, Any>()

    /** Applies a model: called when the model is activated. */
    abstract fun applyFeatures(featuresData: FeaturesData)

    /** Takes [bundle] with [params], then runs [block] (which may set more values). */
    protected fun applyFeature(bundle: ControlBundle, params: Map<String, Any>, block: (() -> Unit)? = null) {
        this.bundle = bundle
        values.clear()
        values.putAll(params)
        block?.invoke()
    }

    fun setFeature(key: String, value: Any) {
        values[key] = value
    }

    fun getFeature(key: String): Any? = values[key]

    open fun release() {
        bundle = null
        values.clear()
    }

    companion object {
        @JvmStatic
        fun release(feature: BaseFeature?) {
            feature?.release()
        }
    }
}
