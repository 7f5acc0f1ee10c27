// Stand-in for the FaceUnity beauty SDK's AI kit (the app names it renderkit.AiKit, kit.AiKit and
// renderkit.FaceUnityConfig); the SDK is native and not in the tree. A plain stand-in: settings
// are kept; a model loads only after a licence registration, which the stand-in always refuses
// (renderkit.RenderRegistry), so no model loads and no face is ever tracked.
package renderkit

import aitype.AiTypeValue
import renderlog.RenderLogger

class AiKit private constructor() {
    private val loaded = HashMap<AiTypeValue, String>()

    var isEnabled = true
        private set
    var detectInterval = 0
    var threadCount = 1
        private set
    var highPrecision = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setThreadCount(count: Int) {
        threadCount = count
    }

    fun setHighPrecision(enabled: Boolean) {
        highPrecision = enabled
    }

    fun isProcessorLoaded(type: AiTypeValue): Boolean = loaded.containsKey(type)

    fun loadProcessor(path: String, type: AiTypeValue) {
        if (!RenderRegistry.isRegistered) {
            RenderLogger.log(RenderLogger.Level.WARN, RenderRegistry.kitLogLevel, "loadProcessor($path): not registered")
            return
        }
        loaded[type] = path
    }

    /** Confidence of the face at [index]: no face is tracked, so 0. */
    fun getFaceConfidence(index: Int): Float = 0f

    companion object {
        @get:JvmName("instanceOf")
        val instance: AiKit by lazy { AiKit() }

        @JvmStatic
        fun getInstance(): AiKit = instance
    }
}
