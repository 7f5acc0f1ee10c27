/*
 * Applies a feature's bundle and params, then sets those params as feature values inside the block
 * passed to applyFeature.
 */
package pelnono

import faceunity.entity.FeaturesData
import app.feature.BaseFeature

class TextureBackgroundFeature : BaseFeature() {

    override fun applyFeatures(featuresData: FeaturesData) {
        applyFeature(featuresData.bundle, featuresData.params) {
            setFeatures(featuresData.params)
        }
    }

}
