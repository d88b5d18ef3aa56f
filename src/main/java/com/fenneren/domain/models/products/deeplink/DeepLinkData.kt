/*
 * Packs deep-link navigation details into an Android Parcel and rebuilds them through the CREATOR
 * companion. writeToParcel and createFromParcel must handle the five fields in the same order and
 * format.
 */
package com.fenneren.domain.models.products.deeplink

data class DeepLinkData(
    val deepLinkParams: DeepLinkParams? = null,
    val screenSectionLevel1: String? = null,
    val screenSectionLevel2: String? = null,
    val articleView: String? = null,
    val isLanguageChanged: Boolean = false,
) : android.os.Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // A 0/1 presence flag comes before the enum so that a null deepLinkParams survives the
        // round trip. A non-null value travels as its constant name.
        if (deepLinkParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(deepLinkParams.name)
        }
        parcel.writeString(screenSectionLevel1)
        parcel.writeString(screenSectionLevel2)
        parcel.writeString(articleView)
        // Stored as 1 or 0. On reading, any non-zero value counts as true.
        parcel.writeInt(if (isLanguageChanged) 1 else 0)
    }

    companion object CREATOR : android.os.Parcelable.Creator<DeepLinkData> {
        override fun createFromParcel(parcel: android.os.Parcel): DeepLinkData {
            val data: DeepLinkData
            // Kotlin evaluates the arguments left to right, so each read lines up with the
            // matching write. For a non-null value, valueOf gets back the name written earlier,
            // such as "SEARCH".
            data = DeepLinkData(
                if (parcel.readInt() == 0) null else DeepLinkParams.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
            return data
        }

        override fun newArray(size: Int): Array<DeepLinkData?> {
            return arrayOfNulls(size)
        }
    }
}
