/*
 * Holds one lazily built instance of each of three setup objects behind a private constructor. The
 * companion's lazy shared instance, reached through getInstance and exposed as a Java static by
 * @JvmStatic, gives every caller the same objects. Kotlin's default synchronized lazy builds each
 * object once even on concurrent first calls.
 */
package app.registry

import app.defaultfeatures.DefaultFeatureSetup
import app.fentanex.GlVersionFeatureSetup
import features.FeatureApplier

/**
 * The beauty controllers models are applied by (also imported as sdk.SdkHolder): one of each kind,
 * made on first use.
 */
class FeatureRegistry private constructor() {
    private val defaultSetup by lazy { DefaultFeatureSetup() }
    private val applier by lazy { FeatureApplier() }
    private val glVersionSetup by lazy { GlVersionFeatureSetup() }

    fun getDefaultFeatureSetup(): DefaultFeatureSetup = defaultSetup

    fun getRenderConfig(): FeatureApplier = applier

    fun getFeatureSetup(): GlVersionFeatureSetup = glVersionSetup

    companion object {
        private val shared by lazy { FeatureRegistry() }

        @JvmStatic
        fun getInstance(): FeatureRegistry = shared
    }
}
