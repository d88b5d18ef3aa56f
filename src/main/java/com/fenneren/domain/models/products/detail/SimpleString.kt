/*
 * Wraps a single string so it can be passed in a Parcel; the one field is written and read back as
 * is, and a null read makes createFromParcel throw through the !!.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable

data class SimpleString(val body: String):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimpleString> {
        override fun createFromParcel(parcel: Parcel): SimpleString {
            return SimpleString(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SimpleString?> {
            return arrayOfNulls(size)
        }
    }
}
