/*
 * Adds a second shine value to the beauty parameters and rebuilds the full map so it carries
 * Index, Strength and two shine entries, in that order.
 */
package beauty

import faceunity.entity.ControlBundle
import java.util.LinkedHashMap

class ExtendedBeautyParams(controlBundle: ControlBundle) : BeautyParams(controlBundle) {
	private var secondShine: Double = 0.0

	protected override fun buildParams(): LinkedHashMap<String, Any> {
		val linkedHashMap = LinkedHashMap<String, Any>()
		linkedHashMap.put("Index", this.index)
		linkedHashMap.put("Strength", this.strength)
		linkedHashMap.put("Shine0  ", this.shine)
		linkedHashMap.put("Shine1  ", this.secondShine)
		this.legacyControl
		return linkedHashMap
	}
}
