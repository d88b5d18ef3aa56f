/*
 * Holds a carrousel's title, type and two positions plus a list of products, and passes it between
 * Android components as a Parcelable. The four constructor values go into the Parcel and come back
 * in the same order; the response list is filled in separately and is never written.
 */
package com.fenneren.domain.models.products

import android.os.Parcel
import android.os.Parcelable
import com.fenneren.domain.models.products.list.Product

data class CarrouselCallPodcastResponse(val title: String = "", val type: String = "", val position: Int = 0, val positionTab: Int = 0) : Parcelable {
    /**
     * This list is outside the primary constructor, so it is not part of equals, hashCode or copy,
     * and a copy rebuilt from a Parcel starts with an empty list.
     */
    var response: MutableList<Product> = ArrayList()
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(type)
        dest.writeInt(position)
        dest.writeInt(positionTab)
    }

    companion object CREATOR : Parcelable.Creator<CarrouselCallPodcastResponse> {
        override fun createFromParcel(source: Parcel): CarrouselCallPodcastResponse {
            // Reads must follow the write order of two strings and then two ints; the !! throws if
            // a string comes back null.
            return CarrouselCallPodcastResponse(source.readString()!!, source.readString()!!, source.readInt(), source.readInt());
        }

        override fun newArray(size: Int): Array<CarrouselCallPodcastResponse?> {
            return arrayOfNulls(size);
        }
    }
}
