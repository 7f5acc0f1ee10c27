// Stand-in for the FaceUnity beauty SDK's RGB colour value (the app names it faceunity.entity.f_2);
// the SDK is not in the tree.
package faceunity.entity

data class RgbColor(val red: Double, val green: Double, val blue: Double, val alpha: Double = 255.0) {
    /** The colour as the parameter value a bundle takes: [r, g, b, a]. */
    fun toArray(): DoubleArray = doubleArrayOf(red, green, blue, alpha)
}
