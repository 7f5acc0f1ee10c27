// Stand-in for the FaceUnity beauty SDK's camera renderer (renderer.CameraRender; the app also
// names it camera.CameraRender); the SDK is native and not in the tree. A plain stand-in: there is
// no camera or GL thread on the host, so it keeps its state (facing, transform matrix, paused) and
// draws nothing into the view, and its render listener (app.render.RenderListener) is never called.
package renderer

import android.opengl.GLSurfaceView
import constants.CameraFacing
import entity.CameraConfig

class CameraRender(
    val view: GLSurfaceView?,
    val config: CameraConfig,
    val listener: Any?
) {
    var facing: CameraFacing = config.facing
        private set
    var transformMatrix: FloatArray? = null
        private set
    var isPaused = true
        private set
    var isReleased = false
        private set

    fun setTransformMatrix(matrix: FloatArray) {
        transformMatrix = matrix
    }

    fun switchCamera() {
        facing = if (facing == CameraFacing.CAMERA_FRONT) CameraFacing.CAMERA_BACK else CameraFacing.CAMERA_FRONT
    }

    fun resume() {
        if (!isReleased) isPaused = false
    }

    fun pause() {
        isPaused = true
    }

    fun release() {
        if (isReleased) return
        isPaused = true
        isReleased = true
    }
}
