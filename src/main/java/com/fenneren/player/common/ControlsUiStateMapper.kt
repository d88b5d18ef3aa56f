/*
 * Maps playback-layer objects into the UI models the player screens render: a playback queue
 * becomes a queue model, session metadata becomes one now-playing item, and a session playback
 * state becomes control flags plus a play or pause icon. Each mapper is a standalone extension
 * with no shared state, so they can be called in any order.
 */
package com.fenneren.player.common

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.PauseCircleFilled
import androidx.compose.material.icons.filled.PlayCircleFilled
import com.fenneren.audio.player.models.PlaybackQueue
import com.fenneren.audio.player.models.toMediaId
import com.fenneren.audio.player.utils.NONE_PLAYBACK_STATE

/**
 * isValid is false when either list is empty or currentIndex is negative.
 */
fun PlaybackQueue.toUiModel(): PlaybackQueueUiModel {

    // Each audio becomes a now-playing item with hasCover left at its default false, and a null
    // cover URL becomes an empty string.
    val queue = audios.map {
        NowPlayingUiModel(
            id = it.id,
            artist = it.artist,
            title = it.title,
            duration = it.duration,
            coverUrl = it.coverUrl.orEmpty(),
        )
    }

    return PlaybackQueueUiModel(
        ids = ids,
        audios = queue,
        title = title,
        initialMediaId = initialMediaId,
        currentIndex = currentIndex,
        isIndexValid = isIndexValid(),
        isValid = ids.isNotEmpty() && audios.isNotEmpty() && currentIndex >= 0
    )
}

/**
 * A cover is present when the metadata carries either a bitmap or an album art URI with a path.
 */
fun MediaMetadataCompat.toNowPlayingUiModel(): NowPlayingUiModel {
    val id = this.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toMediaId()
    // Duration arrives in milliseconds and is truncated to whole seconds, so 185_999 becomes 185,
    // and a missing duration key reads as 0. A missing artist or title falls back to a fixed
    // placeholder string.
    return NowPlayingUiModel(
        id = id.value,
        artist = this.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: "UNKNOWN_ARTIST",
        title = this.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: "UNTITLED_SONG",
        duration = this.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).div(1000).toInt(),
        coverUrl = Uri.parse(this.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI) ?: "").toString(),
        hasCover = this.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART) != null || Uri.parse(
            this.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI) ?: ""
        ).path.orEmpty().isNotEmpty()
    )
}

fun PlaybackStateCompat.toUiModel(): PlayBackStateUiModel {

    // With no extras bundle, previous defaults to disabled and next to enabled. When extras exist
    // but lack a key, getBoolean returns false for both.
    val hasPrevious = this.extras?.getBoolean("queue_has_previous") ?: false
    val hasNext = this.extras?.getBoolean("queue_has_next") ?: true

    // Error takes priority, then playing or buffering shows the pause icon. Every other state
    // shows the play icon, whichever of the last two branches matches.
    val icon =
        when {
            state == PlaybackStateCompat.STATE_ERROR -> {
                Icons.Filled.ErrorOutline
            }
            state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING -> {
                Icons.Filled.PauseCircleFilled
            }
            actions and PlaybackStateCompat.ACTION_PLAY != 0L || actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && state == PlaybackStateCompat.STATE_PAUSED -> {
                Icons.Filled.PlayCircleFilled
            }
            else -> {
                Icons.Filled.PlayCircleFilled
            }
        }



    // isNonePlayBackState uses equality with the shared constant, not a check of the state code
    // alone.
    return PlayBackStateUiModel(
        isBuffering = state == PlaybackStateCompat.STATE_BUFFERING,
        hasPrevious = hasPrevious,
        hasNext = hasNext,
        isNonePlayBackState = this == NONE_PLAYBACK_STATE,
        playImage = icon
    )
}
