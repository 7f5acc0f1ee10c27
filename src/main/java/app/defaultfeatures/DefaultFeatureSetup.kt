/*
 * Passes the feature data's bundle and params straight to the base class's applyFeature, with no
 * extra settings.
 */
package app.defaultfeatures

import app.feature.BaseFeature
import faceunity.entity.FeaturesData

class DefaultFeatureSetup : BaseFeature()
{
    
    override fun applyFeatures(featuresData: FeaturesData)
    {
        applyFeature(
            featuresData.bundle,
            featuresData.params
        )
    }
}
