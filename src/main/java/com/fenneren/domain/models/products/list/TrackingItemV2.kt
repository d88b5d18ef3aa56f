/*
 * Wraps a nullable key and value and parcels both, with null surviving the round trip as null.
 */
package com.fenneren.domain.models.products.list

import android.os.Parcel
import android.os.Parcelable

data class TrackingItemV2(
    val key: String?,
    val value: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(value)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingItemV2> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // No !! is used here, so a null written for key or value comes back as null, and
                // reading follows write order.
                TrackingItemV2(readString(), readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<TrackingItemV2>(size)
        }
    }
}
