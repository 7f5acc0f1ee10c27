/*
 * Describes a topic entry parsed from JSON, with several wire names remapped through
 * SerializedName, and passed between components as a Parcel. writeToParcel writes all fourteen
 * fields in constructor order, and createFromParcel reads them back in that same order. Adding,
 * removing or moving a field means changing both methods together, or every later field is read
 * from the wrong position.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Topic(
    val cover: String?,
    val id: Int,
    val name: String,
    @SerializedName("create_Time") val createTime: Long?,
    @SerializedName("update_time") val updateTime: Long?,
    @SerializedName("create_avatar") val createAvatar: String?,
    @SerializedName("create_id") val createId: Long?,
    @SerializedName("create_nick") val createNick: String?,
    var followed: Int?,
    var num: Int?,
    var status: Int?,
    @SerializedName("type") var topicType: Int?,
    @SerializedName("content") var topicContent: String?,
    @SerializedName("remark") var topicRemark: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Nullable numbers are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // cover, createAvatar, createNick, topicContent and topicRemark use writeString, which
            // carries null itself, so they need no flag.
            writeString(cover)
            writeInt(id)
            writeString(name)
            // createTime, updateTime and createId are Longs, so their value is written with
            // writeLong after the flag; reading one with readInt would misalign every field after
            // it.
            if (createTime == null) writeInt(0) else {
                writeInt(1); writeLong(createTime!!)
            }
            if (updateTime == null) writeInt(0) else {
                writeInt(1); writeLong(updateTime!!)
            }
            writeString(createAvatar)
            if (createId == null) writeInt(0) else {
                writeInt(1); writeLong(createId!!)
            }
            writeString(createNick)
            if (followed == null) writeInt(0) else {
                writeInt(1); writeInt(followed!!)
            }
            if (num == null) writeInt(0) else {
                writeInt(1); writeInt(num!!)
            }
            if (status == null) writeInt(0) else {
                writeInt(1); writeInt(status!!)
            }
            if (topicType == null) writeInt(0) else {
                writeInt(1); writeInt(topicType!!)
            }
            writeString(topicContent)
            writeString(topicRemark)
        }
    }

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            // Each takeIf reads a flag and reads the value right after it only when the flag is
            // nonzero, so flag 0 uses up one int and yields null; name is declared non-null, so it
            // is read with !!.
            return Topic(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
