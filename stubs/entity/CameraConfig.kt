// Stand-in for the FaceUnity beauty SDK's camera configuration (entity.CameraConfig); the SDK is
// not in the tree.
package entity

import constants.CameraFacing

class CameraConfig {
    var facing: CameraFacing = CameraFacing.CAMERA_FRONT
}
