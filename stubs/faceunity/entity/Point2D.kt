// Stand-in for the FaceUnity beauty SDK's 2-D coordinate (the app names it faceunity.entity.g_2);
// the SDK is not in the tree.
package faceunity.entity

data class Point2D(val x: Double, val y: Double)
