/*
 * Holds a quote's text, attribution, date and audio details plus a url, and lets the whole value
 * travel in a Parcel between Android components. writeToParcel and CREATOR.createFromParcel form a
 * pair: the seven strings are written and read back in the same fixed order. Any field that is
 * added, removed or reordered must change on both sides together.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

data class MultimediaQuoteSon(val textBody:String, val author:String, val source:String,
                              val date:String, val audioTitle:String, val audioDesc:String,
                              val url:String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textBody)
        parcel.writeString(author)
        parcel.writeString(source)
        parcel.writeString(date)
        parcel.writeString(audioTitle)
        parcel.writeString(audioDesc)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultimediaQuoteSon> {
        override fun createFromParcel(parcel: Parcel): MultimediaQuoteSon {
            // Each readString must return a non-null value; the !! throws if the parcel holds a
            // null or fewer than seven strings.
            return MultimediaQuoteSon(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MultimediaQuoteSon?> {
            return arrayOfNulls(size)
        }
    }
}
