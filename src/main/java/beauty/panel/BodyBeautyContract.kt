package beauty.panel

import app.effect.model.BodyBeautyBean
import app.effect.model.ModelAttributeData

/**
 * 美体
 */
abstract class BodyBeautyContract {
    /**
     * data
     */
    abstract val bodyBeautyParam: ArrayList<BodyBeautyBean>?

    abstract val modelAttributeRange: HashMap<String, ModelAttributeData>?

    abstract fun getParamIntensity(paramName: String): Double

    /**
     * action
     */
    abstract fun updateParamIntensity(paramName: String, intensity: Double)
}
