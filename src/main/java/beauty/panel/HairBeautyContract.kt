/*
 * Declares what a hair style panel needs: the hair item list, the selected index, and callbacks
 * for selection and intensity changes.
 */
package beauty.panel

import app.effect.model.HairBeautyBean

/**
 * 美发类型
 */
abstract class HairBeautyContract{
    /**
     * data
     */
    abstract val hairBeautyBeans: ArrayList<HairBeautyBean>

    abstract var currentHairIndex: Int

    /**
     * action
     */
    abstract fun onHairSelected(t: HairBeautyBean)

    abstract fun onHairIntensityChanged(progressValue: Double)
}
