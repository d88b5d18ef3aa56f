package com.fenneren.domain.models.products

import com.fenneren.base.commun.TrackingAudioItem

private val MULTIPLE_ARTIST_SPLIT_REGEX = Regex("((,)|(feat\\.)|(ft\\.))")

/**
 * get first artist of a string listing one or more artists
 */
fun String.mainArtist(): String {
    // Splits on a comma, "feat." or "ft."; a string without any of these comes back whole, only
    // trimmed.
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
 * Uses whole minutes, rounded down: 299 seconds is 4 minutes, giving "0-5"; 3600 seconds gives
 * "60+".
 */
fun secondsToMinutesRange(seconds: Int): String {
    // Convert seconds to minutes
    val minutes = seconds / 60

    // Determine the range based on the number of minutes
    return when {
        // Each range includes its lower bound, so exactly 5 minutes falls in "5-10".
        minutes in 0..4 -> "0-5"
        minutes in 5..9 -> "5-10"
        minutes in 10..14 -> "10-15"
        minutes in 15..29 -> "15-30"
        minutes in 30..44 -> "30-45"
        minutes in 45..59 -> "45-60"
        else -> "60+"
    }
}
