/*
 * Declares what a light makeup panel needs: the makeup item list, the selected index, and
 * callbacks for choosing an item and changing its intensity.
 */
package beauty.panel

import app.effect.model.LightMakeupBean

/**
 * 轻美妆
 */
abstract class LightMakeupContract{
    /**
     * data
     */
    abstract val lightMakeUpBeans: ArrayList<LightMakeupBean>

    abstract var currentLightMakeupIndex: Int

    /**
     * action
     */
    abstract fun onLightMakeupSelected(t: LightMakeupBean)

    abstract fun onLightMakeupIntensityChanged(progressValue: Double)
}
