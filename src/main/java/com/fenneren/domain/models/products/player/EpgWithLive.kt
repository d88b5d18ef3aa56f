/*
 * Carries a live channel's video links, poster, tracking codes and optional now/next PlayerNow
 * details through Android Parcels. writeToParcel writes the eight fields in declaration order,
 * with PlayerNow nested behind an int flag. CREATOR.createFromParcel reads them back in exactly
 * that order, so both methods must change together.
 */
package com.fenneren.domain.models.products.player

import android.os.Parcel
import android.os.Parcelable

data class EpgWithLive(
    val youtubeId: String?,
    val posterUrl: String?,
    val playerNow: PlayerNow?,
    val previewVideo: String?,
    val fullVideo: String?,
    val trackingCodeChap1: String?,
    val trackingCodeChap2: String?,
    val trackingPageName: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(youtubeId)
        parcel.writeString(posterUrl)
        // Presence flag: 0 when playerNow is null, 1 followed by its fields otherwise
        if (playerNow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PlayerNow writes its fields straight into this same parcel, not as a separate
            // Parcelable, so the reader must call PlayerNow's creator at this exact point.
            playerNow.writeToParcel(parcel, flags)
        }
        parcel.writeString(previewVideo)
        parcel.writeString(fullVideo)
        parcel.writeString(trackingCodeChap1)
        parcel.writeString(trackingCodeChap2)
        parcel.writeString(trackingPageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpgWithLive> {
        override fun createFromParcel(parcel: Parcel): EpgWithLive {
            // Arguments are read by position in write order; readInt consumes the presence flag
            // before PlayerNow reads its own fields.
            return EpgWithLive(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PlayerNow.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EpgWithLive?> {
            return arrayOfNulls(size)
        }
    }
}
