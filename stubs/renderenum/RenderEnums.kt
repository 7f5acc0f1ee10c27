// Stand-in for the FaceUnity beauty SDK's render enums (renderenum.*; input.InputType names the
// same input-type enum); the SDK is not in the tree. Values only: the stand-in renders nothing.
package renderenum

enum class AdmFlags { FU_ADM_FLAG_COMMON_TEXTURE }

enum class ExternalInputType { EXTERNAL_INPUT_TYPE_CAMERA, EXTERNAL_INPUT_TYPE_VIDEO }

enum class CameraRotation { CCROT0, CCROT0_FLIPVERTICAL }
