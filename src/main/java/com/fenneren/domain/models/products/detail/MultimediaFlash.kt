package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * This class represents a multimedia flash. Ex, a YouTube video, an embedded map, a balance chart,...
 */
data class MultimediaFlash (
        /**
         * The body of the flash. It is usually HTML and needs to be handled as such.
         */
        val body: String,

        /**
         * The base URL of the flash. Sometimes it can be absent, so just assume the empty
         * String.
         */
        val baseUrl: String = "",

        /**
         * The title of the flash.
         */
        val title: String,

        /**
         * The legend of the flash.
         */
        val legend: String
) : Parcelable {
        /**
         * Every occurrence is replaced, so a body containing "twitter-tweet" twice gets the
         * alignment class added twice. The result is derived from body on each read and never
         * stored.
         */
        private val tweetBody
                get() = body.replace( "twitter-tweet", "twitter-tweet tw-align-center")

        /**
         * This is a plain substring test, so "twitter-tweet" anywhere in the HTML counts as a
         * tweet, not only inside a class attribute.
         */
        private val isTweet
                get() = body.indexOf( "twitter-tweet") > -1

        /**
         * Whether the body contains a Facebook plugin.
         */
        val isFacebookPlugin
                get() = body.indexOf( "www.facebook.com/plugins") > -1

        /**
         * Whether the body contains a counter.
         */
        val isCounter
                get() = body.indexOf( "mycountrytalks-embed") > -1

        /**
         * If this flash corresponds to a tweet, the body with the tweet centered;
         * otherwise the plain body.
         */
        val tweetOrDefaultBody
                get() = if (isTweet) tweetBody else body

        /**
         * The text between the first pair of double quotes in the body.
         */
        val facebookUrl: String
                get() {
                        val startQuote = body.indexOf("\"")
                        val endQuote = body.indexOf( "\"", startQuote+2) - 1
                        return body.substring( startQuote+1, endQuote)
                }


        override fun describeContents(): Int
        {
                return 0
        }

        /**
         * Written in constructor order. The reader passes four values positionally, so baseUrl is
         * always read back and its empty default never applies when unparcelling.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeString(body)
                writeString(baseUrl)
                writeString(title)
                writeString(legend)
        }

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<MultimediaFlash> = object: Parcelable.Creator<MultimediaFlash> {
                        override fun newArray(size: Int): Array<MultimediaFlash?> = arrayOfNulls( size)
                        override fun createFromParcel(parcel: Parcel): MultimediaFlash = MultimediaFlash(
                                                parcel.readString()!!,
                                                parcel.readString()!!,
                                                parcel.readString()!!,
                                                parcel.readString()!!)
                }
        }
}
