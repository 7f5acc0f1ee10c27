// Stand-in for the FaceUnity beauty SDK's per-frame data handed to render listeners
// (entity.FrameData; app/render/FrameDispatcher names it frame.Frame); the SDK is not in the tree.
package entity

class FrameData(val width: Int = 0, val height: Int = 0)
