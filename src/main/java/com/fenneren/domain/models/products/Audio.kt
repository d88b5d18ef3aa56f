/*
 * Holds an audio item's metadata as an immutable value that can cross Android components through a
 * Parcel and be serialized with kotlinx.serialization. Equality, hashing and parceling are written
 * by hand so that the showGender array is compared by content and the constructor fields travel in
 * one fixed order. Top-level helpers derive other values: the first artist of a credit string, a
 * cover Uri per size, a tracking record whose fields switch on isContentLive, and a coarse
 * duration bucket.
 */
package com.fenneren.domain.models.products

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.fenneren.base.CoverImageSize
import com.fenneren.base.commun.TrackingAudioItem
import kotlin.jvm.JvmField
import kotlinx.serialization.Serializable

@Serializable
data class Audio(val id: String = "",
                 val sourceId: String = "",
                 val artist: String = "UNKNOWN_ARTIST",
                 val title: String = "UNTITLED_SONG",
                 val audioNid: String = "",
                 val duration: Int = 0,
                 val date: Long = 0L,
                 val coverUrl: String? = null,
                 val coverUrlMedium: String? = null,
                 val coverUrlSmall: String? = null,
                 val streamUrl: String? = null,
                 val soundNid: String = "",
                 val soundTitle: String = "",
                 val isContentLive: Boolean = false,
                 val showNid: String = "",
                 val showGender: Array<String> = emptyArray(),
                 val publicationDate: String = "") :
        Parcelable {

    /**
     * This and playPosition are declared in the body, so they are left out of equals, hashCode,
     * copy, toString and the parcel, and they come back as null and 0 after unparceling.
     */
    var albumAlbum: String? = null
    var playPosition: Long = 0L

    /**
     * A generated equals would compare the showGender array by reference, while contentEquals
     * compares its elements; the mutable body properties play no part.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is Audio) return false
        if (id != other.id) return false
        if (sourceId != other.sourceId) return false
        if (artist != other.artist) return false
        if (title != other.title) return false
        if (audioNid != other.audioNid) return false
        if (duration != other.duration) return false
        if (date != other.date) return false
        if (coverUrl != other.coverUrl) return false
        if (coverUrlMedium != other.coverUrlMedium) return false
        if (coverUrlSmall != other.coverUrlSmall) return false
        if (streamUrl != other.streamUrl) return false
        if (soundNid != other.soundNid) return false
        if (soundTitle != other.soundTitle) return false
        if (isContentLive != other.isContentLive) return false
        if (showNid != other.showNid) return false
        if (!showGender.contentEquals(other.showGender)) return false
        if (publicationDate != other.publicationDate) return false
        return true
    }

    /**
     * Matches equals field for field and uses contentHashCode for the array, so equal objects hash
     * alike; each step multiplies the running total by 31 and adds the next field's hash, with 0
     * for a null string.
     */
    override fun hashCode() : Int {
        var result = id.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + audioNid.hashCode()
        result = 31 * result + duration
        result = 31 * result + date.hashCode()
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + (coverUrlMedium?.hashCode() ?: 0)
        result = 31 * result + (coverUrlSmall?.hashCode() ?: 0)
        result = 31 * result + (streamUrl?.hashCode() ?: 0)
        result = 31 * result + soundNid.hashCode()
        result = 31 * result + soundTitle.hashCode()
        result = 31 * result + (if (isContentLive) 1 else 0)
        result = 31 * result + showNid.hashCode()
        result = 31 * result + showGender.contentHashCode()
        result = 31 * result + publicationDate.hashCode()
        return result
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Fields are written in exactly the order createFromParcel reads them, so adding or moving a
     * field here without the same change there shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(sourceId)
        out.writeString(artist)
        out.writeString(title)
        out.writeString(audioNid)
        out.writeInt(duration)
        out.writeLong(date)
        out.writeString(coverUrl)
        out.writeString(coverUrlMedium)
        out.writeString(coverUrlSmall)
        out.writeString(streamUrl)
        out.writeString(soundNid)
        out.writeString(soundTitle)
        // The flag travels as an int, 1 or 0, and is read back as != 0.
        out.writeInt(if (isContentLive) 1 else 0)
        out.writeString(showNid)
        out.writeStringArray(showGender)
        out.writeString(publicationDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Audio> = Creator()
    }

    class Creator : Parcelable.Creator<Audio> {

        override fun createFromParcel(parcel: Parcel) : Audio {
            // Arguments follow the writeToParcel order; !! holds for the non-null fields because
            // they were written from non-null values, while the four URL fields stay nullable.
            return Audio(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArray()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int) : Array<Audio?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns duration unchanged, so duration is kept in milliseconds; toAudioTrackingItem divides
     * it by 1000 to get seconds.
     */
    fun durationMillis() : Long {
        return duration.toLong()
    }

    // Sizes without their own cover fall back to the large cover.
    fun coverUri(size: CoverImageSize = CoverImageSize.LARGE, allowAlternate: Boolean = true) : Uri {
        // For example, MEDIUM with coverUrlMedium null and coverUrl set parses coverUrl, while
        // LARGE never reads the smaller fields.
        return when (size) {
            CoverImageSize.LARGE -> Uri.parse(coverUrl ?: "")
            CoverImageSize.MEDIUM -> Uri.parse(coverUrlMedium ?: coverUrl ?: "")
            CoverImageSize.SMALL -> Uri.parse(coverUrlSmall ?: coverUrl ?: "")
        }
    }
}

/**
 * Matches a comma, "feat." or "ft." with the dots escaped as literals; matching is case-sensitive,
 * so "Feat." does not split.
 */
private val MULTIPLE_ARTIST_SPLIT_REGEX = Regex("((,)|(feat\\.)|(ft\\.))")

/**
 * get first artist of a string listing one or more artists
 */
fun String.mainArtist(): String {
    // split always returns at least one piece, so first() cannot throw. For example, "A feat. B,
    // C" gives "A " first, which trims to "A".
    return MULTIPLE_ARTIST_SPLIT_REGEX.split(this, limit = 10).first().trim()
}

// Arguments are passed in the order of the TrackingAudioItem constructor
fun Audio.toAudioTrackingItem(speed: Float, currentTime: Long): TrackingAudioItem = TrackingAudioItem(
    if (!isContentLive) soundTitle else title,
    if (!isContentLive) soundNid else audioNid,
    if (!isContentLive) duration else -1,
    if (!isContentLive) duration else -1,
    showGender,
    id,
    if (!isContentLive) secondsToMinutesRange(duration / 1000) else "Live",
    speed,
    if (!isContentLive) "AOD" else "Live",
    publicationDate,
    artist,
    showNid,
    title,
    id,
    currentTime.toInt(),
)

/**
 * Integer division drops the remainder, so 299 seconds is 4 minutes and gives "0-5", while 300
 * gives "5-10"; buckets are five minutes wide up to 15, then fifteen wide up to 60.
 */
fun secondsToMinutesRange(seconds: Int): String {
    // Convert seconds to minutes
    val minutes = seconds / 60

    // Determine the range based on the number of minutes
    return when {
        minutes in 0..4 -> "0-5"
        minutes in 5..9 -> "5-10"
        minutes in 10..14 -> "10-15"
        minutes in 15..29 -> "15-30"
        minutes in 30..44 -> "30-45"
        minutes in 45..59 -> "45-60"
        else -> "60+"
    }
}

/**
 * Both functions compile to a static method that takes one int in the same class, and the separate
 * JVM name keeps their signatures from clashing.
 */
@JvmName("intSecondsToMinutesRange")
fun Int.secondsToMinutesRange(): String = secondsToMinutesRange(this)
