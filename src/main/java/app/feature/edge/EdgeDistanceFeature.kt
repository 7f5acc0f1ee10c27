/*
 * Passes a feature's bundle and params to the base applyFeature, with a callback that sets
 * "edge_distance" to 0.1 on screens taller than 16:9.
 */
package app.feature.edge

import com.vellavo.sx.ShixinApplication as CoreApp
import app.feature.BaseFeature
import app.screen.ScreenUtils
import faceunity.entity.FeaturesData

class EdgeDistanceFeature : BaseFeature() {

    // Screens taller than 16:9 get a larger edge distance
    private fun adjustEdgeDistance() {
        val metrics = ScreenUtils.displayMetrics(CoreApp.instance)
        // A 1080×2340 screen gives 2.17, which exceeds 1.78, so the value is set; an exact 16:9
        // screen is left alone.
        if (metrics.heightPixels.toFloat() / metrics.widthPixels > 16F / 9F) setFeature("edge_distance", 0.1)
    }

    override fun applyFeatures(feature: FeaturesData) {
        applyFeature(feature.bundle, feature.params) { adjustEdgeDistance() }
    }
}
