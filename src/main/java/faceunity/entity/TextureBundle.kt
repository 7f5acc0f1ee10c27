/*
 * Holds either a GPU texture reference or a CPU-side image buffer. Both are nullable, so a caller
 * may fill one, both or neither.
 */
package faceunity.entity

class TextureBundle(
        val texture: FUTexture? = null,
        val buffer: FUImageBuffer? = null) {

    data class FUTexture(
            val texId: Int, // 纹理的id
            val width: Int,
            val height: Int
    )

    /**
     * Up to three byte arrays, each with its own stride. Unset arrays default to null and unset
     * strides to 0.
     */
    data class FUImageBuffer(
            val width: Int,
            val height: Int,
            val buffer: ByteArray? = null,
            val buffer1: ByteArray? = null,
            val buffer2: ByteArray? = null,
            val stride: Int = 0,
            val stride1: Int = 0,
            val stride2: Int = 0)
}
