package app.registry

import app.defaultfeatures.DefaultFeatureSetup
import features.FeatureApplier

/**
 * The beauty controllers models are applied by (also imported as sdk.SdkHolder): one of each kind,
 * made on first use.
 */
class FeatureRegistry private constructor() {
    private val defaultSetup by lazy { DefaultFeatureSetup() }
    private val applier by lazy { FeatureApplier() }

    fun getDefaultFeatureSetup(): DefaultFeatureSetup = defaultSetup

    fun getRenderConfig(): FeatureApplier = applier

    companion object {
        private val shared by lazy { FeatureRegistry() }

        @JvmStatic
        fun getInstance(): FeatureRegistry = shared
    }
}
