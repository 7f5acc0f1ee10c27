package pelnono

import faceunity.entity.FeaturesData
import feature.BaseFeature

class TextureBackgroundFeature : BaseFeature() {

    override fun applyFeatures(featuresData: FeaturesData) {
        // Parameters are applied inside the block passed to setup.
        setup(featuresData.featureId(), featuresData.featureName()) {
            putParams(featuresData.params())
        }
    }

}
