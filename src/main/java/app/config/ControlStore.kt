/*
 * Feature store for a ControlBundle that starts with an empty parameter map and takes its setup
 * from FeatureRegistry's default feature setup.
 */
package app.config

import app.defaultfeatures.DefaultFeatureSetup
import app.registry.FeatureRegistry
import app.base.BaseParams as FeatureStore
import faceunity.entity.ControlBundle

class ControlStore(controlBundle: ControlBundle) : FeatureStore(controlBundle) {
    override fun buildParams(): LinkedHashMap<String, Any> {
        return LinkedHashMap()
    }

    override fun createSetup(): DefaultFeatureSetup {
        return FeatureRegistry.Companion.getInstance().getDefaultFeatureSetup()
    }
}
