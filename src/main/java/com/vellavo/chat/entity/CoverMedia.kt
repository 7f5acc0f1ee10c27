/*
 * Carries one cover entry and makes it Parcelable; getters turn the raw type, status and is_myself
 * codes into flags, and a null status makes all three review flags false. writeToParcel and
 * createFromParcel must stay in lockstep, field by field.
 */
package com.vellavo.chat.entity

import android.os.Parcel
import android.os.Parcelable

class CoverMedia(
    /**封面图片*/
    var cover: String,
    /**封面视频*/
    var image: String = "",
    /**封面图片id*/
    val cover_id: Long? = null,
    /**封面位置*/
    val position: Int? = null,

    /**封面审核状态*/
    var status: Int? = null,
    /**封面类型，1 为封面视频*/
    val type:Int = 0,
    /**是否是本人*/
    var is_myself: Int? = null):Parcelable {
    /**封面视频*/
    val isVideo:Boolean get() = type == 1

    /**是否是本人*/
    val isReal:Boolean get() = is_myself == 1


    /**审核不通过*/
    val isNoPass:Boolean get() = status?.let { it == 2 || it == 3 } ?: false
    /**审核中*/
    val isWait:Boolean get() = status?.let { it == 1 } ?: false
    /**审核通过*/
    val isPass:Boolean get() = status?.let { it == 0 } ?: false


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(image)
        // Each nullable number gets a presence int first: a lone 0 for null, or 1 then the value,
        // e.g. cover_id 42 writes 1, then 42L.
        if(cover_id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(cover_id)
        }
        if(position == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        // status and is_myself are var, so Kotlin cannot smart-cast them after the null check and
        // !! is needed.
        if(status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        // type is non-null, so it is written with no presence marker.
        parcel.writeInt(type)
        if(is_myself == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt( is_myself!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoverMedia> {
        override fun createFromParcel(parcel: Parcel): CoverMedia {
            // Kotlin evaluates arguments left to right, so these reads follow the write order
            // exactly; the !! on both strings holds for parcels made by writeToParcel.
            return CoverMedia(
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else parcel.readLong(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CoverMedia?> {
            return arrayOfNulls(size)
        }
    }


}
