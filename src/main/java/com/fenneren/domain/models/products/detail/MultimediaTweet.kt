/*
 * Carries a tweet's body, base url, title and legend through a Parcel; writeToParcel and
 * createFromParcel must keep the same four-field order.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

data class MultimediaTweet(val body: String, val baseUrl: String, val title: String, val legend: String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeString(baseUrl)
        parcel.writeString(title)
        parcel.writeString(legend)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultimediaTweet> {
        override fun createFromParcel(parcel: Parcel): MultimediaTweet {
            // A null or missing string in the parcel makes the !! throw instead of building an
            // object.
            return MultimediaTweet(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MultimediaTweet?> {
            return arrayOfNulls(size)
        }
    }
}
