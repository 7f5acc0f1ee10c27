// Stand-in for the FaceUnity beauty SDK's AI-type enum (the app names it aitype, constants,
// renderenum and faceunity.ai AiTypeValue); the SDK is not in the tree.
package aitype

enum class AiTypeValue(private val code: Int) {
    FUAITYPE_FACEPROCESSOR(1 shl 8);

    fun value(): Int = code
}
