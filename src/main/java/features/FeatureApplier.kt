/*
 * Passes a FeaturesData's bundle and params to the inherited applyFeature, with a block that, when
 * run, calls setFeature for each params entry by key and value.
 */
package features

import app.feature.BaseFeature
import faceunity.entity.FeaturesData

class FeatureApplier : BaseFeature() {

    override fun applyFeatures(featuresData: FeaturesData) {

        applyFeature(
            featuresData.bundle,
            featuresData.params
        ) {
            for (item in featuresData.params) {
                setFeature(
                    item.key,
                    item.value
                )
            }
        }
    }
}
