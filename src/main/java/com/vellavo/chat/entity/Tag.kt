/*
 * Tag with icon, name and id that can be passed through an Android Parcel.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 标签
 */
class Tag(val icon: String?, val name: String?, val tagId: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel: icon, name, then tagId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeInt(tagId)
    }

    class TagCreator : Parcelable.Creator<Tag> {
        override fun createFromParcel(source: Parcel): Tag {
            return Tag(source.readString(), source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagCreator()
    }
}
