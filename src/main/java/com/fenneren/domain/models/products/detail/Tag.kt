/*
 * Carries a tag's name, nid and type and parcels them as three strings, written and read in that
 * same order.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

data class Tag(
    val name: String,
    val nid: String,
    val type: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Tag> {
        /**
         * The fields have no defaults, so all three values come from the parcel, and a null string
         * throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = Tag (
            name = parcel.readString()!!,
            nid = parcel.readString()!!,
            type = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(nid)
        dest.writeString(type)
    }
}
