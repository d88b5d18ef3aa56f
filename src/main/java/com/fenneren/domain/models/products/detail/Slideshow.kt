/*
 * Holds a title and a list of SlideshowItem values and writes them to a Parcel as the title, an
 * item count, then each item in list order; createFromParcel reads them back in that same order.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

data class Slideshow(
    val title: String = "",
    val slideShowList: List<SlideshowItem> = mutableListOf()
): Parcelable {

    /**
     * False for the default empty title.
     */
    val isTitleVisible: Boolean
        get() = title.isNotEmpty()

    companion object CREATOR : Parcelable.Creator<Slideshow> {
        override fun createFromParcel(parcel: Parcel): Slideshow {
            val title = parcel.readString()!!
            // The count written by writeToParcel says how many items follow; for example, 3 means
            // three item reads in a row.
            val size = parcel.readInt()
            val authors = ArrayList<SlideshowItem>(size)
            for (i in 0 until size) {
                val author = SlideshowItem.CREATOR.createFromParcel(parcel)
                authors.add(author)
            }
            return Slideshow(title, authors)
        }

        override fun newArray(size: Int): Array<Slideshow?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The size must come before the items so that createFromParcel knows how many to read
        // back.
        dest.writeInt(slideShowList.size)
        for (author in slideShowList) {
            author.writeToParcel(dest, flags)
        }
    }
}
