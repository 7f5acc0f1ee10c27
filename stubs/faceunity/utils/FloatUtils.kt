// Stand-in for the FaceUnity beauty SDK's float helper (faceunity.utils.FloatUtils); the SDK is
// not in the tree.
package faceunity.utils

import kotlin.math.abs

object FloatUtils {
    private const val EPSILON = 1e-6f

    @JvmStatic
    fun floatEquals(a: Float, b: Float): Boolean = abs(a - b) < EPSILON
}
