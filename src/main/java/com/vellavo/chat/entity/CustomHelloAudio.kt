/*
 * Carries a greeting's voice clip URL and duration, which Gson fills and which is parcelled on its
 * own or inside CustomHello.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomHelloAudio(
    @SerializedName("voice_url") var voiceUrl: String? = "",
    var duration: Int? = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(voiceUrl)
            // The flag int keeps a null duration as null after a round trip instead of turning it
            // into 0.
            if (duration == null) writeInt(0) else {
                writeInt(1); writeInt(duration!!)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomHelloAudio> {
        override fun createFromParcel(parcel: Parcel): CustomHelloAudio {
            // The reads mirror the writes: the URL, then the flag, then the duration only if the
            // flag is nonzero.
            return CustomHelloAudio(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<CustomHelloAudio?> {
            return arrayOfNulls(size)
        }
    }
}
