// Stand-in for the FaceUnity beauty SDK's render kit (renderkit.RenderManager; the app also names
// it kit.RenderKit and render.RenderManager); the SDK is native and not in the tree. A plain
// stand-in: frames pass through unchanged (process() hands the input texture back), the models set
// on it are kept and activated, release() drops them.
package renderkit

import faceunity.entity.TextureBundle
import handler.FeatureHandler
import renderdata.RenderRequest

class RenderManager private constructor() {
    var handler: FeatureHandler? = null
        set(value) {
            if (field == value) return
            field = value
            value?.activate()
        }

    fun process(request: RenderRequest): TextureBundle {
        val input = request.input ?: return TextureBundle()
        return TextureBundle(TextureBundle.FUTexture(input.texId, request.width, request.height))
    }

    fun release() {
        handler = null
    }

    companion object {
        @JvmStatic
        val instance: RenderManager by lazy { RenderManager() }
    }
}
