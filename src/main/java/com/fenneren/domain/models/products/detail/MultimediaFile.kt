package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a multimedia file. For instance, there could be an MP3 audio file
 * in an article.
 */
data class MultimediaFile (
        /**
         * Title of the file.
         */
        val title: String,

        /**
         * Description of the file.
         */
        val description: String,

        /**
         * The URL to the file.
         */
        val url: String
) : Parcelable {

        override fun describeContents(): Int
        {
                return 0
        }

        /**
         * Fields are written in constructor order. createFromParcel reads them back by position,
         * so reordering or adding a field here needs the same change there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeString(title)
                writeString(description)
                writeString(url)
        }

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<MultimediaFile> = object: Parcelable.Creator<MultimediaFile> {
                        override fun newArray(size: Int): Array<MultimediaFile?> = arrayOfNulls( size)
                        // Each read must return a non-null string. A parcel not written by
                        // writeToParcel can make `!!` throw NullPointerException.
                        override fun createFromParcel(parcel: Parcel): MultimediaFile = MultimediaFile(
                                                parcel.readString()!!,
                                                parcel.readString()!!,
                                                parcel.readString()!!)
                }
        }
}
