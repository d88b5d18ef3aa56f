package com.fenneren.audio.player.models

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import com.fenneren.domain.models.products.Audio

/**
 * The play queue: audio ids in order, the audios loaded for them, its title, the id of the audio
 * being played and its index.
 */
data class PlaybackQueue(
    val ids: List<String> = emptyList(),
    val title: String? = null,
    val initialMediaId: String = "",
    val currentIndex: Int = 0,
    val audios: List<Audio> = emptyList(),
) {
    fun isIndexValid(): Boolean = currentIndex in ids.indices

    /**
     * The audio being played and its position in milliseconds.
     */
    data class NowPlayingAudio(val audio: Audio, val position: Long = 0)
}

fun fromMediaController(mediaController: MediaControllerCompat): PlaybackQueue {
    val title = mediaController.queueTitle?.toString()
    // Queue items without a media ID are dropped.
    val ids = mediaController.queue?.mapNotNull { it.description.mediaId }.orEmpty()
    // Without metadata, the current ID is empty.
    val current = mediaController.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).orEmpty()
    // Missing extras or key gives index 0.
    val currentIndex = mediaController.playbackState?.extras?.getInt("queue_current_index") ?: 0

    return PlaybackQueue(ids, title = title, initialMediaId = current, currentIndex = currentIndex)
}
