package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * This class represents an image of an article
 */
data class MultimediaImage (
        /**
         * The URL of the image to download
         */
        val url: String,

        /**
         * A link associated with the image.
         */
        val link: String,

        /**
         * The caption of the image. It may be empty.
         */
        val caption: String,

        /**
         * The picture credit. It may be empty.
         */
        val pictureCredit: String,

        /**
         * The title of the image. It may be empty.
         */
        val title: String,

        /**
         * An external link related to the picture.
         */
        val externalLink: String
) : Parcelable
{
        /**
         * Returns if the caption must be visible in UI
         */
        val isCaptionVisible
                get() = !TextUtils.isEmpty(caption)

        /**
         * Returns true when the picture credit is not empty
         */
        val isPictureCreditVisible
                get() = !TextUtils.isEmpty(pictureCredit)

        // Zero because the parcel carries only strings and no file descriptors.
        override fun describeContents(): Int
        {
                return 0
        }

        // Six strings in constructor order. createFromParcel reads them positionally, and all are
        // String, so swapping two writes silently swaps fields rather than failing.
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeString(url)
                writeString(link)
                writeString(caption)
                writeString(pictureCredit)
                writeString(title)
                writeString(externalLink)
        }

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<MultimediaImage> = object: Parcelable.Creator<MultimediaImage> {
                        override fun newArray(size: Int): Array<MultimediaImage?> = arrayOfNulls( size)
                        // A missing string makes `!!` throw NullPointerException instead of
                        // building an image with a null field.
                        override fun createFromParcel(parcel: Parcel): MultimediaImage = MultimediaImage(
                                                parcel.readString()!!,
                                                parcel.readString()!!,
                                                parcel.readString()!!,
                                                parcel.readString()!!,
                                                parcel.readString()!!,
                                                parcel.readString()!!)
                }
        }
}
