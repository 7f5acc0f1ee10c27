/*
 * Holds a three-component translation or scale value whose equality compares each of x, y and z
 * through FloatUtils.floatEquals instead of exact float equality.
 */
package faceunity.entity

import faceunity.utils.FloatUtils

data class FUTranslationScale(
    val x: Float,
    val y: Float,
    val z: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FUTranslationScale
        return FloatUtils.floatEquals(other.x, x) && FloatUtils.floatEquals(other.y, y) && FloatUtils.floatEquals(other.z, z)
    }
}
