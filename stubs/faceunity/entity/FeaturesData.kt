// Stand-in for the FaceUnity beauty SDK's model data handed to a controller
// (faceunity.entity.FeaturesData; the app also names it faceunity.entity.i_2); the SDK is not in
// the tree. bundle and params of a model, its switch, and a controller-specific remark.
package faceunity.entity

class FeaturesData(
    val bundle: ControlBundle,
    val params: LinkedHashMap<String, Any>,
    val enable: Boolean = true,
    val remark: Any? = null
)
