/*
 * Holds a video's title, image url and video url, parcelled in that order, with a check that
 * decides whether the title is shown.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class MultimediaVideo(val title:String, val ImageUrl:String, val videoUrl:String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(ImageUrl)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isTitleVisible(): Boolean{
        // Only an empty title returns false; a title of spaces still counts as visible.
        return !TextUtils.isEmpty(title)
    }

    companion object CREATOR : Parcelable.Creator<MultimediaVideo> {
        override fun createFromParcel(parcel: Parcel): MultimediaVideo {
            // Fields are read back in the order writeToParcel wrote them, and a null makes the !!
            // throw.
            return MultimediaVideo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MultimediaVideo?> {
            return arrayOfNulls(size)
        }
    }

}
