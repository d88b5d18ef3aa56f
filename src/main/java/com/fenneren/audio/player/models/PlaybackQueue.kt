package com.fenneren.audio.player.models

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat

fun fromMediaController(mediaController: MediaControllerCompat): PlaybackQueue {
    val title = mediaController.queueTitle?.toString()
    // Queue items without a media ID are dropped.
    val ids = mediaController.queue.mapNotNull { it.description.mediaId }
    // Without metadata, the current ID is empty.
    val current = mediaController.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).orEmpty()
    // Missing extras or key gives index 0.
    val currentIndex = mediaController.playbackState.extras?.getInt("queue_current_index") ?: 0

    return PlaybackQueue(ids, title = title, currentMediaId = current, currentIndex = currentIndex)
}
