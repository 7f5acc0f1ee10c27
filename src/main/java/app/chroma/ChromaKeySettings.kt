package app.chroma

import faceunity.entity.c_2
import faceunity.entity.f_2
import faceunity.entity.g_2
import faceunity.entity.i_2

/**
 * 绿幕抠像配置
 *
 * @property keyColor RGBA 颜色，用于设置绿幕色
 */
class ChromaKeySettings(controlBundle: c_2) : v3.a_2(controlBundle) {
    private val settingsStore: h3.a_2 = U3.a_2.D.a().s()

    override fun f(): i_2 {
        return i_2(
            j(),
            g(),
            l(),
            h3.c_2(scale, keyCenter.a(), keyCenter.b())
        )
    }

    override fun g(): LinkedHashMap<String, Any> {
        return linkedMapOf<String, Any>().apply {
            // These keys must match the names passed to p() and i(), because setKeyColor reads
            // values back by these names.
            put("key_color", keyColor.e())
            put("chroma_thres", chromaThreshold)
            put("chroma_thres_T", chromaThresholdTail)
            put("alpha_L", alphaLow)
        }
    }

    override fun m(): h3.a_2 = settingsStore

    private var keyColor: f_2 = f_2(0.0, 255.0, 0.0)

    private var chromaThreshold = 0.5

    fun getChromaThreshold(): Double = chromaThreshold

    /** 调整绿幕阈值 */
    fun setChromaThreshold(value: Double) {
        chromaThreshold = value
        p("chroma_thres", value)
    }

    private var chromaThresholdTail = 0.3

    fun getChromaThresholdTail(): Double = chromaThresholdTail

    fun setChromaThresholdTail(value: Double) {
        chromaThresholdTail = value
        p("chroma_thres_T", value)
    }

    private var alphaLow = 0.66

    fun getAlphaLow(): Double = alphaLow

    fun setAlphaLow(value: Double) {
        alphaLow = value
        p("alpha_L", value)
    }

    private var keyCenter: g_2 = g_2(0.5, 0.5)
    private var scale: Double = 1.0
    private var reservedValue = 0.0

    fun getReservedValue(): Double = reservedValue

    /** 设置抠像颜色，并重新应用当前的阈值参数 */
    fun setKeyColor(value: f_2) {
        keyColor = value
        // p() receives the same e() form that g() puts in the map.
        p("key_color", value.e())

        // Stored thresholds are read back and re-applied through their setters after the color
        // changes. A key with no stored value returns null, is skipped, and keeps its field value.
        i<Number>("chroma_thres")?.let { setChromaThreshold(it.toDouble()) }
        i<Number>("chroma_thres_T")?.let { setChromaThresholdTail(it.toDouble()) }
        i<Number>("alpha_L")?.let { setAlphaLow(it.toDouble()) }
    }
}
