// Stand-in for the FaceUnity beauty SDK's controller registry (app.registry.FeatureRegistry; the
// app also names it sdk.SdkHolder and U3.a_2); the SDK is not in the tree. One controller of each
// kind, made on first use: the project's own generic controllers.
package app.registry

import app.defaultfeatures.DefaultFeatureSetup
import features.FeatureApplier

class FeatureRegistry private constructor() {
    private val defaultFeatureSetup by lazy { DefaultFeatureSetup() }
    private val renderConfig by lazy { FeatureApplier() }

    fun getDefaultFeatureSetup(): DefaultFeatureSetup = defaultFeatureSetup

    fun getRenderConfig(): FeatureApplier = renderConfig

    companion object {
        private val shared by lazy { FeatureRegistry() }

        @JvmStatic
        fun getInstance(): FeatureRegistry = shared
    }
}
