package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that represents a quote in an article multimedia
 */
data class MultimediaQuote (
        /**
         * The body of the quote as text.
         */
        val textBody: String,

        /**
         * The author of the quote.
         */
        val author: String,

        /**
         * This is the source of the quote, ie. the book that makes that quote or the URL
         * where it was said/written.
         */
        val source: String,

        /**
         * This is the quote date, as a string.
         */
        val date: String) : Parcelable {

        override fun describeContents(): Int
        {
                return 0;
        }

        /**
         * The order textBody, author, source, date must match the positional reads in
         * createFromParcel. All four are String, so a mismatch still compiles and swaps values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel)
        {
                writeString(textBody)
                writeString(author)
                writeString(source)
                writeString(date)
        }

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<MultimediaQuote> = object : Parcelable.Creator<MultimediaQuote> {
                        override fun newArray(size: Int): Array<MultimediaQuote?> = arrayOfNulls(size)

                        // Throws NullPointerException if the parcel yields a null string, for
                        // instance one written by another type.
                        override fun createFromParcel(parcel: Parcel): MultimediaQuote  = MultimediaQuote(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!)
                }
        }
}
