/*
 * Turns a zoom factor and a centre point into a rectangle, sent as start/end feature values
 * together with the current rotation mode. applyFeatures applies the bundle, copies zoom and
 * centre from the remark, and then writes rotation_mode, the region and any params. refreshRegion
 * and refreshRotation rewrite these values later, but only while size() is positive. On start, the
 * caller's callback is ignored and only the tex_bg texture is applied.
 */
package lanmezo

import faceunity.entity.FeaturesData
import app.feature.BaseFeature
import renderenum.ExternalInputType as InputType
import kotlin.math.sqrt

class LanmeZoFeature : BaseFeature() {
    private var zoom: Double = 1.0
    private var centerX: Double = 0.5
    private var centerY: Double = 0.5

    private fun applyRotationAndParams(params: LinkedHashMap<String, Any>?) {
        setFeature("rotation_mode", config.rotation().toDouble())
        updateRegion()
        // 更新参数
        params?.let {
            setFeatures(it)
        }
    }

    private fun updateRegion() {
        // The side is the square root of zoom, so zoom 0.25 centred at 0.5,0.5 gives side 0.5 and
        // a region from 0.25 to 0.75; the bounds are not clamped.
        val side = sqrt(zoom)
        var x: Double = centerX
        var y: Double = centerY
        // Only video input has its centre remapped for rotation; for example, rotation 1 maps
        // centre (0.2, 0.7) to (0.3, 0.2), and rotation values outside 1 to 3 leave it unchanged.
        if (config.inputType() == InputType.EXTERNAL_INPUT_TYPE_VIDEO) {
            when (config.rotation()) {
                0 -> { /* 不变 */ }
                1 -> {
                    // x = 1 - y, y = x
                    x = 1 - centerY
                    y = centerX
                }
                2 -> {
                    // x = 1 - x, y = 1 - y
                    x = 1 - centerX
                    y = 1 - centerY
                }
                3 -> {
                    // x = y, y = 1 - x
                    x = centerY
                    y = 1 - centerX
                }
            }
        }
        setFeature("start_x", x - side * 0.5)
        setFeature("start_y", y - side * 0.5)
        setFeature("end_x", x + side * 0.5)
        setFeature("end_y", y + side * 0.5)
    }

    fun refreshRegion() {
        if (size() <= 0) return
        setFeature("rotation_mode", config.rotation().toDouble())
        updateRegion()
    }

    fun refreshRotation() {
        if (size() <= 0) return
        setFeature("rotation_mode", config.rotation().toDouble())
    }

    override fun applyFeatures(featuresData: FeaturesData) {
        applyFeature(featuresData.bundle, featuresData.params)
        // Extra must be a LanmeZoRemark; null or any other type throws.
        val remark = featuresData.remark!! as LanmeZoRemark
        this.zoom = remark.zoom
        this.centerX = remark.centerX
        this.centerY = remark.centerY
        // The fields are assigned first so that updateRegion, called from here, builds the region
        // from the new remark.
        applyRotationAndParams(featuresData.params)
    }

    override fun startWithCallback(callback: (() -> Unit)?) {
        // 传入的回调不使用，启动后只设置背景纹理
        super.startWithCallback {
            applyTexture("tex_bg")
        }
    }


}
