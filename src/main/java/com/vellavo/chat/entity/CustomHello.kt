/*
 * Holds one greeting entry that Gson fills using the wire names in SerializedName, and moves it
 * between Android components as a Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order: id, content, then image, audio and status, each preceded by an int
 * flag. Nested image and audio objects are written by their own writeToParcel and read back by
 * their own CREATOR, so their layouts are part of this one.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomHello(
    @SerializedName("greet_id") var id: Int = 0,
    var content: String? = "",
    @SerializedName("image_info") var image: CustomHelloImage? = null,
    @SerializedName("voice_info") var audio: CustomHelloAudio? = null,
    var status: Int? = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(content)
            // A 0 flag marks a missing image, and a 1 flag means CustomHelloImage's own fields
            // follow right after it.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image!!.writeToParcel(this, flags)
            }
            if (audio == null) {
                writeInt(0)
            } else {
                writeInt(1)
                audio!!.writeToParcel(this, flags)
            }
            if (status == null) writeInt(0) else {
                writeInt(1); writeInt(status!!)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomHello> {
        override fun createFromParcel(parcel: Parcel): CustomHello {
            // Arguments are evaluated left to right, so each flag is read just before the value it
            // guards; for status, flag 0 gives null and flag 1 then 5 gives 5.
            return CustomHello(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomHelloImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CustomHelloAudio.CREATOR.createFromParcel(parcel),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<CustomHello?> {
            return arrayOfNulls(size)
        }
    }
}
