/*
 * Builds media metadata for an Audio, adds a small cover bitmap as album art, then stores the
 * result on the player implementation, publishes it to the media session and notifies the
 * metadata-changed callback. The bitmap fetch suspends, so the steps run in order: build, fetch
 * art, publish, notify. The callback receives the separate player argument rather than impl.
 */
package com.fenneren.audio.player.players

import android.support.v4.media.MediaMetadataCompat

import com.fenneren.audio.player.models.toMediaMetadata
import com.fenneren.audio.player.utils.getBitmap
import com.fenneren.base.CoverImageSize
import com.fenneren.domain.models.products.Audio

internal class SetMetaDataAction(
    private val audio: Audio,
    private val impl: FmmPlayerImpl,
    private val player: FmmPlayerImpl
) {
    suspend operator fun invoke() {

        // Build meta data with album art
        val mediaMetadata: MediaMetadataCompat.Builder =
            audio.toMediaMetadata(impl.metadataBuilder)
        val bitmap = impl.context.getBitmap(
            audio.coverUri(CoverImageSize.SMALL),
            CoverImageSize.SMALL.maxSize
        )
        mediaMetadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)

        // Set meta data
        val mediaMetadataCompat: MediaMetadataCompat = mediaMetadata.build()
        // Stored on impl before setMetadata, so the cached copy and the session's copy match by
        // the time the callback runs.
        impl.mediaMetadataCompat = mediaMetadataCompat
        impl.mediaSession.setMetadata(mediaMetadataCompat)

        // Invoke callback
        impl.metaDataChangedCallback(player)
    }
}
