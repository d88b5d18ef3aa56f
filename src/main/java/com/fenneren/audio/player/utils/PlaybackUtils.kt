/*
 * Extensions that read playback state the same way everywhere. Buffering counts as playing, the
 * position is extrapolated from the last update, and a missing state gives not playing and
 * position 0. getBitmap loads artwork through Coil.
 */
package com.fenneren.audio.player.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * The state before anything was played.
 */
val NONE_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()

/**
 * The metadata before anything was played.
 */
val NONE_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()

/**
 * Because buffering counts, playPause pauses during buffering and MediaSessionCompat.isPlaying is
 * true then.
 */
val PlaybackStateCompat.isPlaying: Boolean
    get() = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING

val MediaSessionCompat.isPlaying: Boolean
    get() = controller.playbackState?.isPlaying == true

/**
 * Pauses while playing (or buffering), plays otherwise.
 */
fun MediaControllerCompat.playPause() {
    // The transport controls reach the session callback's onPause or onPlay.
    if (playbackState?.isPlaying == true) transportControls.pause() else transportControls.play()
}

/**
 * The position of the state now: while playing, the time since the last update is added at the
 * playback speed.
 */
fun PlaybackStateCompat.currentPosition(): Long =
    if (state == PlaybackStateCompat.STATE_PLAYING) {
        // At position 60_000 ms, with the last update 2_000 ms ago at speed 1.5, this gives 63_000
        // ms; buffering and paused states return the stored position.
        position + ((SystemClock.elapsedRealtime() - lastPositionUpdateTime) * playbackSpeed).toLong()
    } else {
        position
    }

fun MediaSessionCompat.position(): Long = controller.playbackState?.currentPosition() ?: 0L

/**
 * Loads the image at uri, scaled to at most size pixels; null when it can't be loaded.
 */
suspend fun Context.getBitmap(uri: Uri, size: Int): Bitmap? {
    if (uri.toString().isEmpty()) return null
    // allowHardware(false) asks Coil for a software bitmap, whose pixels can be read and copied.
    val request = ImageRequest.Builder(this).data(uri).size(size).allowHardware(false).build()
    // Error results are not SuccessResult and give null.
    return (imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
}
