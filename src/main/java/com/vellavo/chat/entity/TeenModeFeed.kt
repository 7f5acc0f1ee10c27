/*
 * Represents a teen-mode feed post and writes it to an Android Parcel by hand.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable

data class TeenModeFeed(
    val title: String?,
    val content: String?,
    val photos: List<String>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as title, content, then photos, and createFromParcel must read them back
     * in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeStringList(photos)
    }

    class TeenModeFeedCreator : Parcelable.Creator<TeenModeFeed> {
        override fun createFromParcel(parcel: Parcel): TeenModeFeed {
            // Reads the fields in write order; a null photo list comes back as null.
            return TeenModeFeed(parcel.readString(), parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<TeenModeFeed?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TeenModeFeed> = TeenModeFeedCreator()
    }
}
