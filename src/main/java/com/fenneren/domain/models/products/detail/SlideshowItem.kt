/*
 * Stores an item's credit, caption and url and parcels them as three strings in that fixed order.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

data class SlideshowItem(
    val credit: String = "",
    val caption: String = "",
    val url: String = "",
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SlideshowItem> {
        /**
         * Reads must follow writeToParcel's order, and the !! check throws if a string read back
         * is null.
         */
        override fun createFromParcel(parcel: Parcel) = SlideshowItem (
            credit = parcel.readString()!!,
            caption = parcel.readString()!!,
            url = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<SlideshowItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Slideshow.writeToParcel calls this for each item, so this layout is also part of a
     * Slideshow's parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(credit)
        dest.writeString(caption)
        dest.writeString(url)
    }
}
