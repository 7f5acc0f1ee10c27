// Stand-in for the FaceUnity beauty SDK's model base (app.base.BaseParams; the app also names it
// params.BaseParams, control.BaseControl, app.store.FeatureStore and v3.a_2); the SDK is not in
// the tree. A model holds a bundle and its parameters; its controller (createSetup) applies them
// once the model is activated, and each updateParam is passed on.
package app.base

import app.feature.BaseFeature
import faceunity.entity.ControlBundle
import faceunity.entity.FeaturesData

abstract class BaseParams(val controlBundle: ControlBundle) {
    private val params = LinkedHashMap<String, Any>()
    var enable: Boolean = true
    var isActive = false
        private set

    /** The model's parameters, as the bundle takes them (none unless the model has its own). */
    protected open fun buildParams(): LinkedHashMap<String, Any> = LinkedHashMap()

    private val directFeature by lazy { DirectFeature() }

    /** The controller that applies this model: by default one that takes its bundle and params as they are. */
    protected open fun createSetup(): BaseFeature = directFeature

    open fun buildFeaturesData(): FeaturesData = FeaturesData(controlBundle, buildParams(), enable)

    fun activate() {
        val data = buildFeaturesData()
        params.clear()
        params.putAll(data.params)
        createSetup().applyFeatures(data)
        isActive = true
    }

    fun updateParam(key: String, value: Any) {
        params[key] = value
        if (isActive) createSetup().setFeature(key, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getParam(key: String): T? = params[key] as? T
}

private class DirectFeature : BaseFeature() {
    override fun applyFeatures(featuresData: FeaturesData) {
        applyFeature(featuresData.bundle, featuresData.params)
    }
}
