// Stand-in for the FaceUnity beauty SDK's render input (renderdata.RenderRequest; the app also
// names it entity.FrameInput and frame.EngineInput); the SDK is not in the tree. A plain holder of
// what the caller sets: the render kit hands its texture back unchanged.
package renderdata

import constants.CameraFacing
import renderenum.AdmFlags
import renderenum.CameraRotation
import renderenum.ExternalInputType

class RenderRequest(val width: Int, val height: Int) {
    class TextureInput(val flag: AdmFlags, val texId: Int)

    /** The face-beauty switch of this frame. */
    class FaceBeauty {
        var isEnabled = true
    }

    class RenderConfig {
        var inputType = ExternalInputType.EXTERNAL_INPUT_TYPE_CAMERA
            private set
        var frameIndex = 0
            private set
        var angle = 0
            private set
        var flipMode = CameraRotation.CCROT0
            private set
        var mirrorMode = CameraRotation.CCROT0
            private set
        var camera = CameraFacing.CAMERA_FRONT
            private set
        var rotation = CameraRotation.CCROT0
            private set

        fun setInputType(value: ExternalInputType) { inputType = value }
        fun setFrameIndex(value: Int) { frameIndex = value }
        fun setAngle(value: Int) { angle = value }
        fun setFlipMode(value: CameraRotation) { flipMode = value }
        fun setMirrorMode(value: CameraRotation) { mirrorMode = value }
        fun setCamera(value: CameraFacing) { camera = value }
        fun setRotation(value: CameraRotation) { rotation = value }
    }

    var input: TextureInput? = null
        private set
    val faceBeauty: FaceBeauty? = FaceBeauty()
    private val config = RenderConfig()

    fun setInput(input: TextureInput) {
        this.input = input
    }

    fun build(): RenderConfig = config
}
