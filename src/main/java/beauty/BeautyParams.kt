/*
 * Holds the index, shine and strength values for a control bundle and turns them into named
 * parameters. Each update method stores its new value first and then pushes only that one key
 * through the inherited updateParam. buildParams returns the whole set in fixed insertion order:
 * Index, Strength, then the shine entry.
 */
package beauty

import faceunity.entity.ControlBundle
import faceunity.entity.ControlBundle as ControlItem
import java.util.LinkedHashMap
import app.base.BaseParams
import features.FeatureApplier as RenderConfig
import app.registry.FeatureRegistry as SdkHolder

open class BeautyParams(controlBundle: ControlBundle) : BaseParams(controlBundle) {
	var index: Int = 0
		private set
	var shine: Double = 0.0
		private set
	var strength: Double = 1.0
		private set

	fun updateStrength(strength: Double) {
		this.strength = strength
		updateParam("Strength", strength)
	}

	protected override fun buildParams(): LinkedHashMap<String, Any> {
		val linkedHashMap = LinkedHashMap<String, Any>()
		linkedHashMap.put("Index", this.index)
		linkedHashMap.put("Strength", this.strength)
		linkedHashMap.put("Shine ", this.shine)
		return linkedHashMap
	}

	/**
	 * The render configuration comes from the registry's shared instance rather than from this
	 * object.
	 */
	protected override fun createSetup(): RenderConfig =
		SdkHolder.Companion.getInstance().getRenderConfig()

	val legacyControl: ControlItem?
		get() = null

	fun updateIndex(index: Int) {
		this.index = index
		updateParam("Index", index)
	}
}
