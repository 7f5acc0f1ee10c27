/*
 * Describes a hello image by URL and size, defaulting to 200 by 200, and makes it Parcelable by
 * hand. Each nullable size is written as a 0/1 flag, followed by its value only when present.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomHelloImage(
	@SerializedName("image_url")
	var imageUrl: String? = "",
	var width: Int? = 200,
	var height: Int? = 200
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(imageUrl)
		if (width == null) dest.writeInt(0)
		else{
			dest.writeInt(1)
			dest.writeInt(width!!)
		}
		if (height == null) dest.writeInt(0)
		else{
			dest.writeInt(1)
			dest.writeInt(height!!)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<CustomHelloImage> = ImageCreator()
	}

	class ImageCreator : Parcelable.Creator<CustomHelloImage> {
		/**
		 * Arguments are evaluated left to right, so each flag is read just before its value,
		 * matching the write order.
		 */
		override fun createFromParcel(parcel: Parcel) = CustomHelloImage(
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt()
		)

		override fun newArray(size: Int): Array<CustomHelloImage?> = arrayOfNulls(size)
	}
}
