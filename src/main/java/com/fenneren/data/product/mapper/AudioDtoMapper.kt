/*
 * Converts audio items between the Room row AudioDto and the domain Audio model, in both
 * directions. The two directions are not symmetric: playPosition is written into the DTO but not
 * read back by toEntity, and the DTO's album goes into albumAlbum.
 */
package com.fenneren.data.product.mapper

import com.fenneren.data.product.model.room.AudioDto
import com.fenneren.domain.models.products.Audio

fun AudioDto.toEntity(): Audio {
    return Audio(
        id = id,
        sourceId = sourceId,
        artist = artist,
        title = title,
        audioNid = audioNid,
        duration = duration,
        date = date,
        coverUrl = coverUrl,
        coverUrlMedium = coverUrlMedium,
        coverUrlSmall = coverUrlSmall,
        streamUrl = streamUrl,
        soundNid = soundNid,
        soundTitle = soundTitle,
        isContentLive = isContentLive,
        showNid = showNid,
        publicationDate = publicationDate
    ).apply {
        // album is set after construction. The label is needed because inside apply an unqualified
        // name would resolve against the new Audio first.
        albumAlbum = this@toEntity.album
    }
}

fun Audio.toDto(): AudioDto {
    // Nullable domain fields fall back to an empty string, so a null cover or stream URL is stored
    // as empty and comes back empty, not null, after a round trip.
    return AudioDto(
        id = id,
        sourceId = sourceId,
        artist = artist,
        title = title,
        audioNid = audioNid,
        duration = duration,
        date = date,
        album = albumAlbum ?: "",
        coverUrl = coverUrl ?: "",
        coverUrlMedium = coverUrlMedium ?: "",
        coverUrlSmall = coverUrlSmall ?: "",
        streamUrl = streamUrl ?: "",
        soundNid = soundNid,
        soundTitle = soundTitle,
        isContentLive = isContentLive,
        showNid = showNid,
        publicationDate = publicationDate,
        playPosition = playPosition
    )
}
