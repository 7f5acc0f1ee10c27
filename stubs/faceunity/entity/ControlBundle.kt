// Stand-in for the FaceUnity beauty SDK's bundle descriptor (faceunity.entity.ControlBundle; the
// app also names it faceunity.entity.c_2 and ControlItem); the SDK is not in the tree. Path and
// name of a bundle file: the stand-in never loads it.
package faceunity.entity

open class ControlBundle @JvmOverloads constructor(val path: String, val name: String = path)
