/*
 * Applies the bundle like the default setup, but inside the block first sets glVer from the device
 * GL version and then the given params.
 */
package app.fentanex

import app.feature.BaseFeature
import faceunity.entity.FeaturesData
import gl.GlUtils

class GlVersionFeatureSetup : BaseFeature()
{
    
    override fun applyFeatures(featuresData: FeaturesData)
    {
        applyFeature(
            featuresData.bundle,
            featuresData.params
        ) {
            setFeature("glVer", GlUtils.getGlVersion().toDouble())
            setFeatures(featuresData.params)
        }
    }
}
