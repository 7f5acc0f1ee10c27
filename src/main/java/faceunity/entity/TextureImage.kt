/*
 * Raw image bytes with their pixel size.
 */
package faceunity.entity

data class TextureImage(val width: Int, val height: Int, val bytes: ByteArray) {
    /**
     * Data classes compare ByteArray fields by reference, so equals and hashCode are overridden to
     * use the array contents, keeping two images with equal bytes equal and with equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextureImage

        if (width != other.width) return false
        if (height != other.height) return false
        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + bytes.contentHashCode()
        return result
    }
}
