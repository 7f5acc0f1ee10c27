/*
 * Keeps the chroma-key parameters (key color, two thresholds and a low alpha) and gives them to
 * BaseParams in two forms: buildParams builds the full map in a fixed insertion order, and
 * buildFeaturesData wraps that map with enable and a LanmeZoRemark. Each setter stores its field
 * and then passes the single value to updateParam under the same key that buildParams uses.
 * setKeyColor also re-applies any threshold values that are already stored.
 */
package app.chroma

import faceunity.entity.ControlBundle
import faceunity.entity.RgbColor
import faceunity.entity.Point2D
import faceunity.entity.FeaturesData
import app.base.BaseParams
import app.registry.FeatureRegistry
import features.FeatureApplier
import lanmezo.LanmeZoRemark

/**
 * 绿幕抠像配置
 *
 * @property keyColor RGBA 颜色，用于设置绿幕色
 */
class ChromaKeySettings(controlBundle: ControlBundle) : BaseParams(controlBundle) {
    /**
     * Fetched once at construction and returned by createSetup, so every call gets the same
     * applier.
     */
    private val settingsStore: FeatureApplier = FeatureRegistry.getInstance().getRenderConfig()

    override fun buildFeaturesData(): FeaturesData {
        return FeaturesData(
            controlBundle,
            buildParams(),
            enable,
            LanmeZoRemark(scale, keyCenter.x, keyCenter.y)
        )
    }

    override fun buildParams(): LinkedHashMap<String, Any> {
        return linkedMapOf<String, Any>().apply {
            put("key_color", keyColor.toArray())
            put("chroma_thres", chromaThreshold)
            put("chroma_thres_T", chromaThresholdTail)
            put("alpha_L", alphaLow)
        }
    }

    override fun createSetup(): FeatureApplier = settingsStore

    private var keyColor: RgbColor = RgbColor(0.0, 255.0, 0.0)

    private var chromaThreshold = 0.5

    fun getChromaThreshold(): Double = chromaThreshold

    /** 调整绿幕阈值 */
    fun setChromaThreshold(value: Double) {
        chromaThreshold = value
        updateParam("chroma_thres", value)
    }

    private var chromaThresholdTail = 0.3

    fun getChromaThresholdTail(): Double = chromaThresholdTail

    fun setChromaThresholdTail(value: Double) {
        chromaThresholdTail = value
        updateParam("chroma_thres_T", value)
    }

    private var alphaLow = 0.66

    fun getAlphaLow(): Double = alphaLow

    fun setAlphaLow(value: Double) {
        alphaLow = value
        updateParam("alpha_L", value)
    }

    private var keyCenter: Point2D = Point2D(0.5, 0.5)
    /**
     * keyCenter and scale feed only the LanmeZoRemark, and nothing in this class reassigns them.
     */
    private var scale: Double = 1.0
    private var reservedValue = 0.0

    fun getReservedValue(): Double = reservedValue

    /** 设置抠像颜色，并重新应用当前的阈值参数 */
    fun setKeyColor(value: RgbColor) {
        keyColor = value
        updateParam("key_color", value.toArray())

        // Each key is re-applied only when getParam returns a value. The call goes through the
        // matching setter, so the field and updateParam are both refreshed after the new color.
        getParam<Number>("chroma_thres")?.let { setChromaThreshold(it.toDouble()) }
        getParam<Number>("chroma_thres_T")?.let { setChromaThresholdTail(it.toDouble()) }
        getParam<Number>("alpha_L")?.let { setAlphaLow(it.toDouble()) }
    }
}
