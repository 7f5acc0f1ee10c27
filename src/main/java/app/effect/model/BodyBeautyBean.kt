package app.effect.model

/**
 * An entry of the beauty panel (beauty/panel contracts).
 */
data class BodyBeautyBean(val key: String)
