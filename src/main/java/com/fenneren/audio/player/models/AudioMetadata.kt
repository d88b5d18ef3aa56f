/*
 * Maps an Audio onto MediaMetadataCompat keys for the media session; the builder is filled in
 * place and returned for chaining.
 */
package com.fenneren.audio.player.models

import android.support.v4.media.MediaMetadataCompat
import com.fenneren.domain.models.products.Audio

/**
 * Puts the audio's fields into the session metadata builder. The media id is the audio id, and
 * the duration is in milliseconds.
 */
fun Audio.toMediaMetadata(builder: MediaMetadataCompat.Builder): MediaMetadataCompat.Builder = builder.apply {
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumAlbum)
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, streamUrl)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, coverUrl)
    // Only the first entry of showGender becomes the genre, and an empty one gives null.
    putString(MediaMetadataCompat.METADATA_KEY_GENRE, showGender.firstOrNull())
    // Stored as a long; PlaybackConnectionImpl reads this key as the total for its progress, when
    // it is positive.
    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMillis())
}
