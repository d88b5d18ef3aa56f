@file:JvmName("ProductKt")

package com.fenneren.domain.models.products.list

import com.fenneren.base.commun.TrackingAudioItem
import com.fenneren.base.extension.getSubstringAfterLastUnderscore
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.models.products.secondsToMinutesRange

/**
 * With isDownload, all three poster fields take lowPosterUrl; otherwise all three take
 * programImgUrl. A soundReadingTime that is not a whole number gives a duration of 0.
 */
fun Product.toAudio(isDownload: Boolean = false): Audio {
    return Audio(
        guid = guid,
        emissionName = emissionName,
        albumTitle = title,
        label = label,
        duration = soundReadingTime.toIntOrNull() ?: 0,
        posterUrl = if (isDownload) {
            urlWrapper.lowPosterUrl
        } else urlWrapper.programImgUrl,
        lowPosterUrl = if (isDownload) {
            urlWrapper.lowPosterUrl
        } else urlWrapper.programImgUrl,
        highPosterUrl = if (isDownload) {
            urlWrapper.lowPosterUrl
        } else urlWrapper.programImgUrl,
        soundUrl = urlWrapper.soundUrl,
        songId = soundId,
        title = audioTitle,
        isPlaying = isLive,
        programGuid = programGuid,
        programTagTypeContent = programTagTypeContent.map {
            it.nid.getSubstringAfterLastUnderscore()
        }.toTypedArray(),
        pianoContentCreationDate = dateWrapper.pianoDate
    ).also {
        // These two fields are set after construction rather than passed to the Audio constructor.
        it.playPosition = lastPlayPosition
        it.albumAlbum = emissionName
    }
}

// Live content has no duration, so -1 is reported instead.
fun Product.toVideoTrackingItem(speed: Float, currentTime: Long, duration: Int): TrackingAudioItem =
    when (type) {
        "edition" -> {
            // The edition and video branches build identical items. Durations are in milliseconds:
            // 90000 becomes 90 seconds before secondsToMinutesRange. currentTime is narrowed with
            // toInt, so values beyond the Int range wrap.
            TrackingAudioItem(
                type = title,
                page_page_name = youtubeId,
                duration = if (isLive.not()) duration else -1,
                total_duration = if (isLive.not()) duration else -1,
                chapters = programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }
                    .toTypedArray(),
                guid = guid,
                page_total_duration = if (isLive.not()) (duration / 1000).secondsToMinutesRange() else "Live",
                page_speed = speed,
                mode = if (isLive.not()) "VOD" else "Live",
                date = dateWrapper.pianoDate,
                emission_name = emissionName,
                program_guid = programGuid,
                program_name = title,
                program_id = youtubeId,
                program_duration = currentTime.toInt()
            )
        }
        "video" -> {
            TrackingAudioItem(
                type = title,
                page_page_name = youtubeId,
                duration = if (isLive.not()) duration else -1,
                total_duration = if (isLive.not()) duration else -1,
                chapters = programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }
                    .toTypedArray(),
                guid = guid,
                page_total_duration = if (isLive.not()) (duration / 1000).secondsToMinutesRange() else "Live",
                page_speed = speed,
                mode = if (isLive.not()) "VOD" else "Live",
                date = dateWrapper.pianoDate,
                emission_name = emissionName,
                program_guid = programGuid,
                program_name = title,
                program_id = youtubeId,
                program_duration = currentTime.toInt()
            )
        }
        else -> {
            // Other types report label in place of title and the page_name tracking value in place
            // of youtubeId, and send an empty guid.
            TrackingAudioItem(
                type = label,
                page_page_name = trackingItem.getTrackingCodePageName(),
                duration = if (isLive.not()) duration else -1,
                total_duration = if (isLive.not()) duration else -1,
                chapters = programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }
                    .toTypedArray(),
                guid = "",
                page_total_duration = if (isLive.not()) (duration / 1000).secondsToMinutesRange() else "Live",
                page_speed = speed,
                mode = if (isLive.not()) "VOD" else "Live",
                date = dateWrapper.pianoDate,
                emission_name = label,
                program_guid = programGuid,
                program_name = label,
                program_id = youtubeId,
                program_duration = currentTime.toInt()
            )
        }
    }

/**
 * Returns the value of the first item keyed page_name. Returns an empty string when the list is
 * null or has no such key.
 */
fun List<TrackingItemV2>?.getTrackingCodePageName(): String {
    return this?.filter {
        it.key == "page_name"
    }?.firstOrNull()?.value ?: ""
}

/**
 * Same lookup as above, for the key page_chapter1.
 */
fun List<TrackingItemV2>?.getPageChapter(): String {
    return this?.filter {
        it.key == "page_chapter1"
    }?.firstOrNull()?.value ?: ""
}
