/*
 * Four doubles; by default, default and stand are 0.0 and the range runs 0.0 to 1.0.
 */
package app.effect.model

data class ModelAttributeData(
    val default: Double = 0.0,
    val stand: Double = 0.0,
    val minRange: Double = 0.0,
    val maxRange: Double = 1.0
)
