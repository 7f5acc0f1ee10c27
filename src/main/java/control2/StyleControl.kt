package control2

import faceunity.entity.ControlBundle
import control.BaseControl
import app.fentanex.GlVersionFeatureSetup
import render.RenderManager

/**
 * Style starts at -1 until setStyle is called, and collectParams always reports the latest stored
 * value.
 */
class StyleControl(controlBundle: ControlBundle) : BaseControl(controlBundle) {
    private var style = -1

    override fun collectParams(): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["style"] = style
        return map
    }

    override fun createSpec(): GlVersionFeatureSetup = RenderManager.getInstance().getFeatureSetup()

    fun setStyle(style: Int) {
        this.style = style
        // The field is stored before it is pushed, so a later collectParams matches what
        // updateParam sent.
        updateParam("style", style)
    }
}
