// Stand-in for the FaceUnity beauty SDK's camera-facing enum (the app names it
// constants.CameraFacing and renderenum.CameraPosition); the SDK is not in the tree.
package constants

enum class CameraFacing { CAMERA_FRONT, CAMERA_BACK }
