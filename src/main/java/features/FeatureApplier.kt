package features

import core.BaseFeature
import faceunity.entity.FeaturesData

class FeatureApplier : BaseFeature() {

    override fun applyFeatures(featuresData: FeaturesData) {

        applyFeature(
            featuresData.name,
            featuresData.type
        ) {
            // Each key/value pair is set inside the applyFeature block for this feature's name and
            // type.
            for (item in featuresData.features) {
                setFeature(
                    item.key,
                    item.value
                )
            }
        }
    }
}
