package com.fenneren.audio.player.models

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Repeat and shuffle modes of the session, as PlaybackStateCompat REPEAT_MODE_* / SHUFFLE_MODE_*.
 */
data class PlaybackModeState(
    val repeatMode: Int = PlaybackStateCompat.REPEAT_MODE_NONE,
    val shuffleMode: Int = PlaybackStateCompat.SHUFFLE_MODE_NONE,
)
