package app.defaultfeatures

import feature.BaseFeature
import faceunity.entity.FeaturesData

class DefaultFeatureSetup : BaseFeature()
{
    
    override fun setup(featuresData: FeaturesData)
    {
        // Registers the feature with only its id and payload and adds no extra values.
        addFeature(
            featuresData.id,
            featuresData.payload
        )
    }
}
