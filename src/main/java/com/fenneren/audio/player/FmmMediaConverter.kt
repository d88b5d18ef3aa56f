/*
 * Converts between ExoPlayer MediaItems and Cast MediaQueueItems for the Cast extension.
 * toMediaQueueItem copies title, album, genre and artwork into music-track metadata and puts the
 * media id into the custom data. toMediaItem reads these back, so a round trip keeps the id, URI,
 * MIME type and those four metadata fields.
 */
package com.fenneren.audio.player

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject
import com.google.android.gms.cast.MediaMetadata as CastMediaMetadata

/**
 * Turns the player's media items into Cast queue items and back. The app, its language and the
 * user's consent strings (gdpr, addtlConsent) go to the receiver in the custom data.
 */
class FmmMediaConverter(
    private val app: String,
    private val language: String,
    private val gdpr: String,
    private val addtlConsent: String,
) : MediaItemConverter {

    /**
     * Missing metadata fields are skipped rather than stored as null, and the artwork URI becomes
     * the item's only image.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        val metadata = CastMediaMetadata(CastMediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
            mediaItem.mediaMetadata.title?.let { putString(CastMediaMetadata.KEY_TITLE, it.toString()) }
            mediaItem.mediaMetadata.albumTitle?.let { putString(CastMediaMetadata.KEY_ALBUM_TITLE, it.toString()) }
            mediaItem.mediaMetadata.genre?.let { putString(KEY_GENRE, it.toString()) }
            mediaItem.mediaMetadata.artworkUri?.let { addImage(WebImage(it)) }
        }
        // An item without local configuration gets an empty content id.
        val uri = mediaItem.localConfiguration?.uri?.toString().orEmpty()
        // Every item carries the consent strings to the receiver, next to mediaId, which
        // toMediaItem reads to restore the id.
        val customData = JSONObject()
            .put("app", app)
            .put("language", language)
            .put("gdpr", gdpr)
            .put("addtlConsent", addtlConsent)
            .put("mediaId", mediaItem.mediaId)
        // Sent as a buffered stream; the MIME type falls back to audio/mpeg when the item has
        // none.
        val mediaInfo = MediaInfo.Builder(uri)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(mediaItem.localConfiguration?.mimeType ?: "audio/mpeg")
            .setMetadata(metadata)
            .setCustomData(customData)
            .build()
        return MediaQueueItem.Builder(mediaInfo).build()
    }

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        // A queue item without media info maps to MediaItem.EMPTY.
        val mediaInfo = mediaQueueItem.media ?: return MediaItem.EMPTY
        val castMetadata = mediaInfo.metadata
        // Only the first Cast image is kept as artwork, and missing keys leave the matching fields
        // null.
        val metadata = MediaMetadata.Builder()
            .setTitle(castMetadata?.getString(CastMediaMetadata.KEY_TITLE))
            .setAlbumTitle(castMetadata?.getString(CastMediaMetadata.KEY_ALBUM_TITLE))
            .setGenre(castMetadata?.getString(KEY_GENRE))
            .setArtworkUri(castMetadata?.images?.firstOrNull()?.url)
            .build()
        // An absent or empty mediaId in the custom data falls back to MediaItem.DEFAULT_MEDIA_ID;
        // the content id becomes the URI.
        return MediaItem.Builder()
            .setMediaId(mediaInfo.customData?.optString("mediaId").orEmpty().ifEmpty { MediaItem.DEFAULT_MEDIA_ID })
            .setUri(Uri.parse(mediaInfo.contentId))
            .setMimeType(mediaInfo.contentType)
            .setMediaMetadata(metadata)
            .build()
    }

    private companion object {
        /**
         * Custom metadata key for the genre, used in both directions so the genre survives a round
         * trip.
         */
        const val KEY_GENRE = "genre"
    }
}
