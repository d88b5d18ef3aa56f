/*
 * Converts a Product into the models used for playback and analytics. toAudio builds a playable
 * Audio, picking cover images by whether the item is a download. toVideoTrackingItem builds a
 * TrackingAudioItem from the product plus the caller's current speed, position and duration, with
 * its fields chosen by the product's type and live flag. The two list extensions look up a value
 * by key in tracking items. For types other than edition and video, the page name found this way
 * becomes the sound id. Every function reads only its receiver and arguments.
 */
@file:JvmName("ProductKt")

package com.fenneren.domain.models.products.list

import com.fenneren.base.commun.TrackingAudioItem
import com.fenneren.base.extension.getSubstringAfterLastUnderscore
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.models.products.secondsToMinutesRange

/**
 * A non-numeric soundReadingTime becomes a duration of 0.
 */
fun Product.toAudio(isDownload: Boolean = false): Audio {
    return Audio(
        id = guid,
        artist = emissionName,
        soundTitle = title,
        duration = soundReadingTime.toIntOrNull() ?: 0,
        coverUrl = if (isDownload) {
            // Downloads use lowPosterUrl for all three cover sizes, and streamed items use
            // programImgUrl for all three.
            urlWrapper.lowPosterUrl
        } else urlWrapper.programImgUrl,
        coverUrlSmall = if (isDownload) {
            urlWrapper.lowPosterUrl
        } else urlWrapper.programImgUrl,
        coverUrlMedium = if (isDownload) {
            urlWrapper.lowPosterUrl
        } else urlWrapper.programImgUrl,
        streamUrl = urlWrapper.soundUrl,
        soundNid = soundId,
        title = audioTitle,
        isContentLive = isLive,
        showNid = programGuid,
        showGender = programTagTypeContent.map {
            // Each content tag's nid is reduced by getSubstringAfterLastUnderscore, so the genre
            // array keeps the tags' order and count.
            it.nid.getSubstringAfterLastUnderscore()
        }.toTypedArray(),
        publicationDate = dateWrapper.pianoDate
    ).also {
        // These two values are assigned on the built instance after construction, not passed to
        // the constructor.
        it.playPosition = lastPlayPosition
        it.albumAlbum = emissionName
    }
}

// Live content has no duration, so -1 is reported instead.
fun Product.toVideoTrackingItem(speed: Float, currentTime: Long, duration: Int): TrackingAudioItem =
    when (type) {
        "edition" -> {
            // Duration is treated as milliseconds for the range, so 125000 is passed on as 125
            // seconds. currentTime is narrowed from Long to Int.
            TrackingAudioItem(
                soundTitle = title,
                soundNid = youtubeId,
                soundEstimatedTime = if (isLive.not()) duration else -1,
                totalDuration = if (isLive.not()) duration else -1,
                contentGender = programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }
                    .toTypedArray(),
                articleNid = guid,
                contentDurationRange = if (isLive.not()) (duration / 1000).secondsToMinutesRange() else "Live",
                speedRate = speed,
                broadcastType = if (isLive.not()) "VOD" else "Live",
                publicationDate = dateWrapper.pianoDate,
                showName = emissionName,
                emissionNid = programGuid,
                episodeTitle = title,
                episodeNid = youtubeId,
                currentPosition = currentTime.toInt()
            )
        }
        "video" -> {
            // Builds exactly the same fields as the edition branch; only the type string differs.
            TrackingAudioItem(
                soundTitle = title,
                soundNid = youtubeId,
                soundEstimatedTime = if (isLive.not()) duration else -1,
                totalDuration = if (isLive.not()) duration else -1,
                contentGender = programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }
                    .toTypedArray(),
                articleNid = guid,
                contentDurationRange = if (isLive.not()) (duration / 1000).secondsToMinutesRange() else "Live",
                speedRate = speed,
                broadcastType = if (isLive.not()) "VOD" else "Live",
                publicationDate = dateWrapper.pianoDate,
                showName = emissionName,
                emissionNid = programGuid,
                episodeTitle = title,
                episodeNid = youtubeId,
                currentPosition = currentTime.toInt()
            )
        }
        else -> {
            // Any other type uses label for the title, show name and episode title. It takes the
            // sound id from the page_name tracking entry, or an empty string if there is none, and
            // leaves articleNid empty.
            TrackingAudioItem(
                soundTitle = label,
                soundNid = trackingItem.getTrackingCodePageName(),
                soundEstimatedTime = if (isLive.not()) duration else -1,
                totalDuration = if (isLive.not()) duration else -1,
                contentGender = programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }
                    .toTypedArray(),
                articleNid = "",
                contentDurationRange = if (isLive.not()) (duration / 1000).secondsToMinutesRange() else "Live",
                speedRate = speed,
                broadcastType = if (isLive.not()) "VOD" else "Live",
                publicationDate = dateWrapper.pianoDate,
                showName = label,
                emissionNid = programGuid,
                episodeTitle = label,
                episodeNid = youtubeId,
                currentPosition = currentTime.toInt()
            )
        }
    }

/**
 * Returns the value of the first entry keyed "page_name". A null list, an empty list or no match
 * gives an empty string.
 */
fun List<TrackingItemV2>?.getTrackingCodePageName(): String {
    return this?.filter {
        it.key == "page_name"
    }?.firstOrNull()?.value ?: ""
}

/**
 * Works like getTrackingCodePageName but matches the "page_chapter1" key.
 */
fun List<TrackingItemV2>?.getPageChapter(): String {
    return this?.filter {
        it.key == "page_chapter1"
    }?.firstOrNull()?.value ?: ""
}
