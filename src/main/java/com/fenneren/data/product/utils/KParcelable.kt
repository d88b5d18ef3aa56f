/*
 * Lets Parcelable implementers skip describeContents, which always returns 0.
 */
package com.fenneren.data.product.utils

import android.os.Parcel
import android.os.Parcelable

interface KParcelable : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
}
