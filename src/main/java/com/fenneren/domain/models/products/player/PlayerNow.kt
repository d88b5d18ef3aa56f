/*
 * Holds the current and next programme titles and descriptions plus timeToNext, and parcels them
 * as four strings followed by one long. createFromParcel must read in that same order, and
 * EpgWithLive writes these fields inline after its own presence flag.
 */
package com.fenneren.domain.models.products.player

import android.os.Parcel
import android.os.Parcelable

data class PlayerNow(
    val title: String,
    val desc: String,
    val nextTitle: String,
    val nextDesc: String,
    val timeToNext: Long = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(nextTitle)
        parcel.writeString(nextDesc)
        parcel.writeLong(timeToNext)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerNow> {
        override fun createFromParcel(parcel: Parcel): PlayerNow {
            // Each !! asserts that a string read back is non-null, so reading a null string here
            // throws NullPointerException.
            return PlayerNow(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PlayerNow?> {
            return arrayOfNulls(size)
        }
    }
}
