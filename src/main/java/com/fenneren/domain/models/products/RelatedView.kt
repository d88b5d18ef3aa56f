/*
 * Holds four nullable strings describing a related item and implements Parcelable by hand so
 * instances can travel inside a Parcel.
 */
package com.fenneren.domain.models.products

import android.os.Parcel
import android.os.Parcelable

data class RelatedView (
    val entrepriseId: String?,
    val nid: String?,
    val title: String?,
    val type: String?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel must read them in that same
     * order or values shift into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entrepriseId)
        out.writeString(nid)
        out.writeString(title)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<RelatedView> {
        /**
         * Reads back the four strings in the order writeToParcel wrote them, so written nulls come
         * back as nulls.
         */
        override fun createFromParcel(`in`: Parcel): RelatedView {
            return RelatedView(
                entrepriseId = `in`.readString(),
                nid = `in`.readString(),
                title = `in`.readString(),
                type = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<RelatedView?> {
            return arrayOfNulls(size)
        }
    }
}
