// Stand-in for the FaceUnity UI library's sticker list (com.faceunity.ui.entity.net); the library
// is not in the tree. Only the types are used (beauty/panel/StickerContract).
package com.faceunity.ui.entity.net

data class FineStickerEntity(val docs: List<DocsBean> = emptyList()) {
    data class DocsBean(val id: String, val name: String = "")
}
