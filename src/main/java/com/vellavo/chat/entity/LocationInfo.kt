/*
 * Carries an optional province, city, coordinates and address between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and LocationInfoCreator reads them
 * back in that same order, so both must change together.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable

data class LocationInfo(
    var province: String? = null,
    var city:String? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    var address: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LocationInfo(province=$province, city=$city, longitude=$longitude, latitude=$latitude, address=$address)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        dest.writeString(city)
        // Parcel has no nullable double, so each coordinate is preceded by an int flag: 0 for
        // null, or 1 followed by the value.
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }
        dest.writeString(address)
    }

    class LocationInfoCreator : Parcelable.Creator<LocationInfo>{
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            // Arguments are evaluated left to right, matching the write order; a flag of 0 skips
            // reading the double.
            return LocationInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild the class from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<LocationInfo> = LocationInfoCreator()
    }


}
