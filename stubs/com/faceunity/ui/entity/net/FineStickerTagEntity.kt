// Stand-in for the FaceUnity UI library's sticker tag (com.faceunity.ui.entity.net); the library
// is not in the tree. Only the type is used (beauty/panel/StickerContract).
package com.faceunity.ui.entity.net

data class FineStickerTagEntity(val tag: String)
