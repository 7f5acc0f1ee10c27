/*
 * Extends the picker library's LocalMedia with an integer model type and a private Uri, and lets
 * the whole item travel through a Parcel. copyFrom fills an instance field by field from any
 * LocalMedia. writeToParcel appends the Uri after the superclass's own fields, and the Parcel
 * constructor reads those same fields back in that order before reading the Uri. The CREATOR
 * companion connects the Parcel constructor to Android's Parcelable machinery.
 */
package app.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class MediaItem : LocalMedia, Parcelable {
    /**
     * The JvmName renames move the property's generated accessors off getModelType and
     * setModelType, which would otherwise clash on the JVM with the explicit methods of the same
     * signatures below.
     */
    @get:JvmName("modelTypeValue") @set:JvmName("modelTypeValue")
    var modelType: Int = 0
    /**
     * copyFrom never touches this field; it changes only through setUri or the Parcel constructor,
     * and writeToParcel writes it last.
     */
    private var uri: Uri? = null

    fun getModelType(): Int {
        return this.modelType
    }

    fun setModelType(modelType: Int) {
        this.modelType = modelType
    }

    fun setUri(uri: Uri?) {
        this.uri = uri
    }

    /**
     * Copies the shared LocalMedia fields from the source, except that the checked flag comes from
     * the argument rather than from the source; modelType and uri keep their current values.
     */
    fun copyFrom(localMedia: LocalMedia, checked: Boolean) {
        setId(localMedia.getId())
        setPath(localMedia.getPath())
        setRealPath(localMedia.getRealPath())
        setOriginalPath(localMedia.getOriginalPath())
        setCompressPath(localMedia.getCompressPath())
        setCutPath(localMedia.getCutPath())
        setWatermarkPath(localMedia.getWatermarkPath())
        setVideoThumbnailPath(localMedia.getVideoThumbnailPath())
        setSandboxPath(localMedia.getSandboxPath())
        setDuration(localMedia.getDuration())
        setChecked(checked)
        setCut(localMedia.isCut())
        position = localMedia.position
        setNum(localMedia.getNum())
        setMimeType(localMedia.getMimeType())
        setChooseModel(localMedia.getChooseModel())
        setCameraSource(localMedia.isCameraSource())
        setCompressed(localMedia.isCompressed())
        setWidth(localMedia.getWidth())
        setHeight(localMedia.getHeight())
        setCropImageWidth(localMedia.getCropImageWidth())
        setCropImageHeight(localMedia.getCropImageHeight())
        setCropOffsetX(localMedia.getCropOffsetX())
        setCropOffsetY(localMedia.getCropOffsetY())
        setCropResultAspectRatio(localMedia.getCropResultAspectRatio())
        setSize(localMedia.getSize())
        setOriginal(localMedia.isOriginal())
        setFileName(localMedia.getFileName())
        setParentFolderName(localMedia.getParentFolderName())
        setBucketId(localMedia.getBucketId())
        setDateAddedTime(localMedia.getDateAddedTime())
        setCustomData(localMedia.getCustomData())
        setMaxSelectEnabledMask(localMedia.isMaxSelectEnabledMask())
        setGalleryEnabledMask(localMedia.isGalleryEnabledMask())
        setEditorImage(localMedia.isEditorImage())
    }

    /**
     * True when the picker library's PictureMimeType check classes the stored MIME type as video.
     */
    fun hasVideo(): Boolean {
        return PictureMimeType.isHasVideo(getMimeType())
    }

    /**
     * Only the Uri is added on top of the superclass data, so the Parcel constructor must read it
     * after every inherited field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.uri, flags)
    }

    constructor()

    /**
     * A null parcel leaves an item with default fields and a null Uri. Reads must match, one for
     * one and in order, the layout written by the superclass's writeToParcel followed by the Uri;
     * a missing or extra read shifts every later field.
     */
    constructor(parcel: Parcel?) {
        if (parcel == null) {
            return
        }
        setId(parcel.readLong())
        setPath(parcel.readString())
        setRealPath(parcel.readString())
        setOriginalPath(parcel.readString())
        setCompressPath(parcel.readString())
        setCutPath(parcel.readString())
        setWatermarkPath(parcel.readString())
        setVideoThumbnailPath(parcel.readString())
        setSandboxPath(parcel.readString())
        setDuration(parcel.readLong())
        // Each boolean comes across as one byte, and any non-zero byte reads as true.
        setChecked(parcel.readByte().toInt() != 0)
        setCut(parcel.readByte().toInt() != 0)
        position = parcel.readInt()
        setNum(parcel.readInt())
        setMimeType(parcel.readString())
        setChooseModel(parcel.readInt())
        setCameraSource(parcel.readByte().toInt() != 0)
        setCompressed(parcel.readByte().toInt() != 0)
        setWidth(parcel.readInt())
        setHeight(parcel.readInt())
        setCropImageWidth(parcel.readInt())
        setCropImageHeight(parcel.readInt())
        setCropOffsetX(parcel.readInt())
        setCropOffsetY(parcel.readInt())
        setCropResultAspectRatio(parcel.readFloat())
        setSize(parcel.readLong())
        setOriginal(parcel.readByte().toInt() != 0)
        setFileName(parcel.readString())
        setParentFolderName(parcel.readString())
        setBucketId(parcel.readLong())
        setDateAddedTime(parcel.readLong())
        setCustomData(parcel.readString())
        setMaxSelectEnabledMask(parcel.readByte().toInt() != 0)
        setGalleryEnabledMask(parcel.readByte().toInt() != 0)
        setEditorImage(parcel.readByte().toInt() != 0)
        // Read last, mirroring writeToParcel; Uri's class loader is passed so the Uri can be
        // rebuilt.
        this.uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        // Every slot is filled with an empty item rather than left null
        override fun newArray(size: Int): Array<MediaItem?> {
            return Array<MediaItem?>(size) { MediaItem() }
        }
    }
}
