/*
 * Carries one list entry's thirteen text fields, all defaulting to empty, across Android parcels;
 * writeToParcel and CREATOR must keep the same field order, and the two mutable body fields never
 * enter the parcel.
 */
package com.fenneren.domain.models.products.list

import android.os.Parcel
import android.os.Parcelable

data class ResolvedItem(
    val uid: String = "",
    val date: String = "",
    val title: String = "",
    val surtitle: String = "",
    val intro: String = "",
    val images: String = "",
    val programImage: String = "",
    val sounds: String = "",
    val url: String = "",
    val soundNid: String = "",
    val soundTitle: String = "",
    val emissionName: String = "",
    val readingTime: String = "",
) : Parcelable {

    /**
     * Body fields like this and playState sit outside the constructor, so they skip the parcel and
     * data-class equality; rebuilt instances restart at 0 and PAUSED.
     */
    var downloadStatus = 0
    var playState: PlayState = PlayState.PAUSED

    /**
     * This write order is the wire format; any change here needs the same change in
     * createFromParcel, or values shift into neighbouring fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uid)
            writeString(date)
            writeString(title)
            writeString(surtitle)
            writeString(intro)
            writeString(images)
            writeString(programImage)
            writeString(sounds)
            writeString(url)
            writeString(soundNid)
            writeString(soundTitle)
            writeString(emissionName)
            writeString(readingTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Only uid, title, surtitle and intro are set; the other nine strings keep their empty
         * defaults.
         */
        val fake: ResolvedItem = ResolvedItem(
            uid = "1",
            title = "title",
            surtitle = "surtitle",
            intro = "Intro"
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ResolvedItem> = object : Parcelable.Creator<ResolvedItem> {
            override fun createFromParcel(source: Parcel): ResolvedItem {
                with(source) {
                    // Arguments are positional and evaluated left to right, so each read lines up
                    // with the write at the same place; !! throws on null, which these non-null
                    // writes never send.
                    return ResolvedItem(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                    )
                }
            }

            override fun newArray(size: Int): Array<ResolvedItem?> = arrayOfNulls(size)
        }
    }
}
