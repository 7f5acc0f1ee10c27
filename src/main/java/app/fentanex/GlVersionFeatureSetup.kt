package app.fentanex

import feature.BaseFeature
import faceunity.entity.FeaturesData
import gl.GlUtils

class GlVersionFeatureSetup : BaseFeature()
{
    
    override fun setup(featuresData: FeaturesData)
    {
        addFeature(
            featuresData.id,
            featuresData.payload
        ) {
            // The GL version is stored as a Double next to the feature's extras.
            putValue("glVer", GlUtils.getGlVersion().toDouble())
            putData(featuresData.extras)
        }
    }
}
