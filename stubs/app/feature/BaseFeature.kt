// Stand-in for the FaceUnity beauty SDK's controller base (app.feature.BaseFeature; the app also
// names it feature.BaseFeature and core.BaseFeature); the SDK is not in the tree. A controller
// takes a model's data (applyFeatures) and applies its bundle and parameters; with no renderer
// behind the stand-in it only keeps them.
package app.feature

import faceunity.entity.ControlBundle
import faceunity.entity.FeaturesData
import renderenum.ExternalInputType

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

    fun setFeatures(params: Map<String, Any>) {
        values.putAll(params)
    }

    /** How many values the controller holds (0 until a model is applied). */
    fun size(): Int = values.size

    /** Names of the parameters bound to a texture (the stand-in makes no texture). */
    private val textures = LinkedHashSet<String>()

    protected fun applyTexture(name: String) {
        textures.add(name)
    }

    /** Starts the controller, then runs [callback]: the stand-in has nothing to load, so at once. */
    open fun startWithCallback(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /** The frames' input type and rotation mode, as a controller reads them. */
    class RenderSettings(
        private val inputType: ExternalInputType = ExternalInputType.EXTERNAL_INPUT_TYPE_CAMERA,
        private val rotation: Int = 0
    ) {
        fun inputType(): ExternalInputType = inputType
        fun rotation(): Int = rotation
    }

    /** The stand-in takes camera frames, unrotated. */
    protected val config = RenderSettings()

    open fun release() {
        bundle = null
        values.clear()
        textures.clear()
    }

    companion object {
        @JvmStatic
        fun release(feature: BaseFeature?) {
            feature?.release()
        }
    }
}
