// Stand-in for the FaceUnity beauty SDK's GL helper (gl.GlUtils); the SDK is native and not in the
// tree. A plain stand-in: there is no GL context on the host, so it reports OpenGL ES 2, the
// version every Android device has.
package gl

object GlUtils {
    @JvmStatic
    fun getGlVersion(): Int = 2
}
