/*
 * Holds a team member's id, name and photo address and moves them through a Parcel as three
 * strings, read back in the order they were written.
 */
package com.fenneren.domain.models.products.list

import android.os.Parcel
import android.os.Parcelable

data class TeamMembers(
    val nid: String = "",
    val name: String = "",
    val photoUrl: String = "",
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(nid)
            writeString(name)
            writeString(photoUrl)
        }
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamMembers> {
            override fun createFromParcel(source: Parcel): TeamMembers = with(source) {
                // Reads nid, name, photoUrl positionally in write order; !! throws if a null
                // string is read.
                TeamMembers(readString()!!, readString()!!, readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<TeamMembers>(size)
        }
    }
}
