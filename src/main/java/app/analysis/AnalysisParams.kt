package app.analysis

import java.util.LinkedHashMap

import app.base.BaseParams

import aitype.AiTypeValue

import faceunity.entity.ControlBundle

/**
 * Holds AI-type choices for a control bundle and turns them into a parameter map. Setting
 * landmarksType also pushes the new value at once through updateParam.
 */
class AnalysisParams(controlBundle: ControlBundle) : BaseParams(controlBundle) {
  private var aiType: AiTypeValue? = null

  var landmarksType: AiTypeValue? = null
    set(value) {
      field = value
      // Assigning null clears the field but makes no updateParam call.
      value?.let { updateParam("landmarks_type", it.value()) }
    }

  /**
   * Only non-null values get a key, in insertion order: aitype first, then landmarks_type. With
   * neither value set, the map is empty.
   */
  override fun buildParams(): LinkedHashMap<String, Any> {
    val map = LinkedHashMap<String, Any>()

    aiType?.let {
      map["aitype"] = it.value()
    }

    landmarksType?.let {
      map["landmarks_type"] = it.value()
    }
    return map
  }
}
