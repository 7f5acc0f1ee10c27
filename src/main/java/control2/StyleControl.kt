/*
 * Holds one integer style on a control bundle, exposes it as the only parameter map entry, and
 * pushes each change through updateParam.
 */
package control2

import faceunity.entity.ControlBundle
import app.base.BaseParams as BaseControl
import app.fentanex.GlVersionFeatureSetup
import app.registry.FeatureRegistry

class StyleControl(controlBundle: ControlBundle) : BaseControl(controlBundle) {
    /**
     * Starts at -1 until setStyle is called.
     */
    private var style = -1

    override fun buildParams(): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["style"] = style
        return map
    }

    override fun createSetup(): GlVersionFeatureSetup = FeatureRegistry.getInstance().getFeatureSetup()

    fun setStyle(style: Int) {
        this.style = style
        updateParam("style", style)
    }
}
